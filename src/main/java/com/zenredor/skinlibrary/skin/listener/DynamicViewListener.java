/*
 * Declares one callback that receives a view together with its list of SkinAttribute entries.
 */
package com.zenredor.skinlibrary.skin.listener;

import android.view.View;

import com.zenredor.skinlibrary.skin.attr.SkinAttribute;

import java.util.List;

public interface DynamicViewListener {
    void applySkin(View view, List<SkinAttribute> attrs);
}
