package com.zenredor.ticket;

/**
 * 个推权限
 */
public final class GetuiConfig {
    public static final class GetuiPermission {
        /**
         * Derived from the application id, e.g. "getui.permission.GetuiService.com.zenredor.ticket".
         */
        public static final String PERMISSION = "getui.permission.GetuiService." + BuildConfig.APPLICATION_ID;
    }
}
