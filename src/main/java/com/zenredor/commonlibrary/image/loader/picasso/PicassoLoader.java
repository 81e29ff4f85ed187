package com.zenredor.commonlibrary.image.loader.picasso;

/** Marks the Picasso-only options of DisplayOptions; the app loads with Glide, so nothing is one. */
public class PicassoLoader {
}
