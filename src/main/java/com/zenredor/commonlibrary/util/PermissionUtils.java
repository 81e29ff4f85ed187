/*
 * Asks the user for Android runtime permissions through an RxPermissions instance the caller
 * supplies, and reports the result to a callback. requestPermissions does the work: it drops
 * permissions that are already granted, calls onGranted at once when none remain, and otherwise
 * subscribes to a single request for the rest. The named helpers only pass it fixed permission
 * sets. A null callback is allowed, and results are then ignored.
 */
package com.zenredor.commonlibrary.util;

import android.Manifest;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    public static final String TAG = "Permission";

    private PermissionUtils() {
    }

    /**
     * Receives onGranted or onDenied from requestPermissions, once per call that gets past the
     * empty-input check.
     */
    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    /**
     * 发起权限申请
     *
     * @param permissions 权限列表
     */
    public static void requestPermissions(final PermissionCallback callback, RxPermissions requester, String... permissions) {
        // Null or empty input returns before the callback is touched, so neither onGranted nor
        // onDenied is called.
        if (null == permissions || 0 == permissions.length) {
            return;
        }

        // Only permissions for which requester.isGranted returns false are passed on to the request below.
        List<String> ungranted = new ArrayList<>();
        for (String permission : permissions) {
            if (!requester.isGranted(permission)) {
                ungranted.add(permission);
            }
        }

        // An empty list here means every requested permission passed isGranted, so no dialog is
        // shown.
        if (0 == ungranted.size()) {
            // 权限都已经授予过了，直接回调授权通过事件
            if (null != callback) {
                callback.onGranted();
            }
            return;
        }

        // Only the ungranted subset is passed to request, for example CAMERA alone when storage already
        // passes.
        requester
                // 申请权限
                .request(ungranted.toArray(new String[ungranted.size()]))
                .subscribe(
                        new Consumer<Boolean>() {
                            // RxPermissions emits one Boolean for the whole request, and it is
                            // true only when every requested permission was granted. Asking for
                            // CAMERA and SEND_SMS and getting only CAMERA therefore ends in
                            // onDenied.
                            @Override
                            public void accept(@NonNull Boolean granted) throws Exception {
                                if (null != callback) {
                                    if (granted) {
                                        callback.onGranted();
                                    } else {
                                        callback.onDenied();
                                    }
                                }
                            }
                        });
    }

    /**
     * 申请存储、相机权限
     *
     * @param callback  Callback
     */
    public static void requestStorageAndCamera(final PermissionCallback callback, RxPermissions requester) {
        // Both permissions share one request and one callback, so refusing either one gives
        // onDenied.
        requestPermissions(callback,
                requester,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    public static void requestStorage(final PermissionCallback callback, RxPermissions requester) {
        requestPermissions(callback,
                requester,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void requestSendSms(final PermissionCallback callback, RxPermissions requester) {
        requestPermissions(callback,
                requester,
                Manifest.permission.SEND_SMS);
    }

    public static void requestCallPhone(final PermissionCallback callback, RxPermissions requester) {
        requestPermissions(callback,
                requester,
                Manifest.permission.CALL_PHONE);
    }

    public static void requestReadPhoneState(final PermissionCallback callback, RxPermissions requester) {
        requestPermissions(callback,
                requester,
                Manifest.permission.READ_PHONE_STATE);
    }
}
