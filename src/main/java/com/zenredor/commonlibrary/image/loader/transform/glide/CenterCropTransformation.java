/*
 * Glide's CenterCrop behind a constructor that takes a Context and ignores it.
 */
package com.zenredor.commonlibrary.image.loader.transform.glide;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public class CenterCropTransformation extends CenterCrop {
    public CenterCropTransformation(Context context) {
    }
}
