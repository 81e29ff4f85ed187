package com.zenredor.skinlibrary.skin;

import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.view.LayoutInflaterFactory;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;

import com.zenredor.skinlibrary.skin.attr.SkinAttribute;

import java.util.List;

/**
 * The activity's view factory. No skin is ever loaded, so it only hands each view to AppCompat,
 * whose own factory cannot be installed once this one is.
 */
public class SkinInflaterFactory implements LayoutInflaterFactory {

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // Unwraps the context, such as a theme wrapper, until the activity is found or no wrapper
        // remains.
        for (Context c = context; c instanceof ContextWrapper; c = ((ContextWrapper) c).getBaseContext()) {
            if (c instanceof AppCompatActivity) {
                // The original context is passed on so a theme set on a wrapper still applies.
                return ((AppCompatActivity) c).getDelegate().createView(parent, name, context, attrs);
            }
        }
        // Null lets the LayoutInflater create the view itself.
        return null;
    }

    public void applySkin() {
    }

    public void addSkinViews(Context context, View view, List<SkinAttribute> attrs) {
    }

    public void addSkinAttr(Context context, View view, String attrName, int attrValueResId) {
    }

    public void clean() {
    }
}
