package com.zenredor.skinlibrary.skin.attr;

/** A view attribute a skin would change. */
public class SkinAttribute {
}
