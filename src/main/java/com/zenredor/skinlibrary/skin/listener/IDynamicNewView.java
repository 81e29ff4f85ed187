/*
 * Declares one method that takes a view and a list of DynamicAttr entries.
 */
package com.zenredor.skinlibrary.skin.listener;

import android.view.View;

import com.zenredor.skinlibrary.skin.attr.DynamicAttr;

import java.util.List;

public interface IDynamicNewView {
    void addDynamicViews(View view, List<DynamicAttr> attrs);
}
