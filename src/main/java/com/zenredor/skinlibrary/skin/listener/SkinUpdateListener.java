/*
 * Declares a single no-argument callback of the type that SkinManager's attach and detach accept.
 */
package com.zenredor.skinlibrary.skin.listener;

public interface SkinUpdateListener {
    void onSkinUpdate();
}
