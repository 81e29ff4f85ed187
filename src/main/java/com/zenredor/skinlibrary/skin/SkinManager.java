package com.zenredor.skinlibrary.skin;

import com.zenredor.skinlibrary.skin.listener.SkinUpdateListener;

/**
 * The app ships no skins, so there is never an update to report and no skin status bar color.
 */
public class SkinManager {
    private static final SkinManager INSTANCE = new SkinManager();

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    /**
     * Listeners are not kept, so nothing is ever called back from here.
     */
    public void attach(SkinUpdateListener listener) {
    }

    public void detach(SkinUpdateListener listener) {
    }

    /** -1: no skin color. */
    public int getStatusBarColor() {
        // As a colour int, -1 is also opaque white, so callers must test for it before using the
        // value.
        return -1;
    }
}
