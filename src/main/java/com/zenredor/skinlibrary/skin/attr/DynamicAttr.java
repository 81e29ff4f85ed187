package com.zenredor.skinlibrary.skin.attr;

/** An attribute of a view made in code, with the resource a skin would replace. */
public class DynamicAttr {
    /**
     * Both fields are final and are set only by the constructor.
     */
    public final String attrName;
    public final int attrValueResId;

    public DynamicAttr(String attrName, int attrValueResId) {
        this.attrName = attrName;
        this.attrValueResId = attrValueResId;
    }
}
