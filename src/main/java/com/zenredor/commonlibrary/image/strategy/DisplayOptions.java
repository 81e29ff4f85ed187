/*
 * Holds display settings for an image request and builds them through a fluent Builder. Builder
 * methods store values that build() copies field by field into a new instance through its setters,
 * and GlideLoader later reads the shared and Glide settings from it. Engine-specific Builder
 * methods compare the loader captured when the Builder was created against GlideLoader or
 * PicassoLoader; on a mismatch they only print a LoaderException stack trace and still store the
 * value. Built instances stay mutable through their public setters.
 */
package com.zenredor.commonlibrary.image.strategy;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;

import com.zenredor.commonlibrary.AppContext;
import com.zenredor.commonlibrary.image.LoaderException;
import com.zenredor.commonlibrary.image.glide.GlideLoader;
import com.zenredor.commonlibrary.image.loader.picasso.PicassoLoader;

/**
 * 基于 glide 和 Picasso 加载参数配置类
 */
public class DisplayOptions {

    /**
     * Disk cache modes for diskCacheStrategy; GlideLoader maps 0 to RESOURCE, 1 to DATA, 2 to NONE
     * and 3 to ALL, and the field's default of 0 selects CACHE_RESULT.
     */
    public static final int CACHE_RESULT = 0;//cache only result
    public static final int CACHE_SOURCE = 1;//cache only source
    public static final int CACHE_NONE = 2;//disk cache  none
    public static final int CACHE_ALL = 3;//disk cache   all

    // 占位符对应的 Drawable
    private Drawable placeholder;
    // 占位符对应的 ResId
    private int placeholderRes;
    // 加载失败对应的 ResId
    private int errorRes;
    /**
     * In GlideLoader this adds CenterCropTransformation and keeps the blur transformation from
     * being added.
     */
    private boolean centerCrop;
    //是否圆形
    private boolean circleCrop;
    //模糊变换
    private float blurRadius;
    //圆角变换
    private float roundRadius;
    //加载的图片宽度
    private int width;
    //加载的图片高度
    private int height;
    //glide 加载模式，只加载静态资源
    private boolean asBitmap;
    /**
     * GlideLoader reads this only to add CenterCrop, and only when circleCrop is false.
     */
    private boolean asGif;
    //glide 不缓存至内存
    private boolean skipMemoryCache;
    //glide 缓存模式
    private int diskCacheStrategy;
    //picasso 禁用渐入动画
    private boolean noFade;
    //picasso 仅缩小
    private boolean onlyScaleDown;
    //picasso 只在有需要时居中
    private boolean centerInside;
    //picasso 设置图片配置
    private Bitmap.Config config;

    public Drawable getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(Drawable placeholder) {
        this.placeholder = placeholder;
    }

    public int getPlaceholderRes() {
        return placeholderRes;
    }

    public void setPlaceholderRes(int placeholderRes) {
        this.placeholderRes = placeholderRes;
    }

    public int getErrorRes() {
        return errorRes;
    }

    public void setErrorRes(int errorRes) {
        this.errorRes = errorRes;
    }

    public boolean isCenterCrop() {
        return centerCrop;
    }

    public void setCenterCrop(boolean centerCrop) {
        this.centerCrop = centerCrop;
    }

    public boolean isCircleCrop() {
        return circleCrop;
    }

    public void setCircleCrop(boolean circleCrop) {
        this.circleCrop = circleCrop;
    }

    public float getBlurRadius() {
        return blurRadius;
    }

    public void setBlurRadius(float blurRadius) {
        this.blurRadius = blurRadius;
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isAsBitmap() {
        return asBitmap;
    }

    public void setAsBitmap(boolean asBitmap) {
        this.asBitmap = asBitmap;
    }

    public boolean isSkipMemoryCache() {
        return skipMemoryCache;
    }

    public void setSkipMemoryCache(boolean skipMemoryCache) {
        this.skipMemoryCache = skipMemoryCache;
    }

    public int getDiskCacheStrategy() {
        return diskCacheStrategy;
    }

    public void setDiskCacheStrategy(int diskCacheStrategy) {
        this.diskCacheStrategy = diskCacheStrategy;
    }

    public boolean isAsGif() {
        return asGif;
    }

    public void setAsGif(boolean asGif) {
        this.asGif = asGif;
    }

    public boolean isNoFade() {
        return noFade;
    }

    public void setNoFade(boolean noFade) {
        this.noFade = noFade;
    }

    public boolean isOnlyScaleDown() {
        return onlyScaleDown;
    }

    public void setOnlyScaleDown(boolean onlyScaleDown) {
        this.onlyScaleDown = onlyScaleDown;
    }

    public boolean isCenterInside() {
        return centerInside;
    }

    public void setCenterInside(boolean centerInside) {
        this.centerInside = centerInside;
    }

    public Bitmap.Config getConfig() {
        return config;
    }

    public void setConfig(Bitmap.Config config) {
        this.config = config;
    }

    /**
     * Private, so instances come only through the Builder.
     */
    private DisplayOptions() {
        super();
    }

    /**
     * Copies every Builder field through the setters; a field added to Builder must be copied here
     * too, or it stays at its default.
     */
    private DisplayOptions(Builder builder) {
        super();
        setPlaceholder(builder.placeholder);
        setPlaceholderRes(builder.placeholderRes);
        setErrorRes(builder.errorRes);
        setCenterCrop(builder.centerCrop);
        setCircleCrop(builder.circleCrop);
        setBlurRadius(builder.blurRadius);
        setRoundRadius(builder.roundRadius);
        setWidth(builder.width);
        setHeight(builder.height);
        setAsBitmap(builder.asBitmap);
        setAsGif(builder.asGif);
        setSkipMemoryCache(builder.skipMemoryCache);
        setDiskCacheStrategy(builder.diskCacheStrategy);
        setNoFade(builder.noFade);
        setOnlyScaleDown(builder.onlyScaleDown);
        setCenterInside(builder.centerInside);
        setConfig(builder.config);
    }

    /**
     * Each call makes a fresh Builder, which reads the app's current loader at that moment, so
     * AppContext must be initialised first.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Unset fields keep Java defaults: 0 for ids, sizes, radii and cache mode, false for flags and
     * null for the Drawable and Config; GlideLoader treats 0 as unset.
     */
    public static final class Builder {
        Drawable placeholder;
        int placeholderRes;
        int errorRes;
        boolean centerCrop;
        boolean circleCrop;
        float blurRadius;
        float roundRadius;
        int width;
        int height;
        boolean asBitmap;
        boolean asGif;
        boolean skipMemoryCache;
        int diskCacheStrategy;
        boolean noFade;
        boolean onlyScaleDown;
        boolean centerInside;
        Bitmap.Config config;

        /**
         * Captured once when the Builder is created; a later loader swap does not change this
         * Builder's type checks.
         */
        LoaderStrategy loader = AppContext.getInstance().getImageLoader().getLoader();

        /**
         * Resource id and Drawable are stored separately; GlideLoader prefers the id whenever it
         * is not 0.
         */
        public Builder placeholder(@DrawableRes int resId) {
            this.placeholderRes = resId;
            return this;
        }

        public Builder placeholder(Drawable placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder error(@DrawableRes int resId) {
            this.errorRes = resId;
            return this;
        }

        /**
         * centerCrop and circleCrop only switch their flags on; the same Builder cannot turn them
         * off again.
         */
        public Builder centerCrop() {
            this.centerCrop = true;
            return this;
        }

        public Builder circleCrop() {
            this.circleCrop = true;
            return this;
        }

        /**
         * GlideLoader Method
         */
        public Builder asBitmap() {
            // The check only warns: the exception is thrown and caught here, its stack trace
            // printed, and the flag is still set, so chaining never breaks.
            if (!(loader instanceof GlideLoader)){
                try{
                    throw new LoaderException("current ILoaderStratery isn't instanceof GlideLoader,can't use GlideLoader method");
                }catch(LoaderException e){
                    e.printStackTrace();
                }
            }
            this.asBitmap = true;
            return this;
        }

        /**
         * GlideLoader Method
         */
        public Builder asGif() {
            if (!(loader instanceof GlideLoader)){
                try{
                    throw new LoaderException("current ILoaderStratery isn't instanceof GlideLoader,can't use GlideLoader method");
                }catch(LoaderException e){
                    e.printStackTrace();
                }
            }
            this.asGif = true;
            return this;
        }

        /**
         * GlideLoader Method
         */
        public Builder skipMemoryCache() {
            if (!(loader instanceof GlideLoader)){
                try{
                    throw new LoaderException("current ILoaderStratery isn't instanceof GlideLoader,can't use GlideLoader method");
                }catch(LoaderException e){
                    e.printStackTrace();
                }
            }
            this.skipMemoryCache = true;
            return this;
        }

        /**
         * GlideLoader Method
         */
        public Builder diskCacheStrategy(int diskCacheStrategy){
            // Any int is stored; values other than the four CACHE constants are accepted here and
            // match no case in GlideLoader's switch.
            if (!(loader instanceof GlideLoader)){
                try{
                    throw new LoaderException("current ILoaderStratery isn't instanceof GlideLoader,can't use GlideLoader method");
                }catch(LoaderException e){
                    e.printStackTrace();
                }
            }
            this.diskCacheStrategy = diskCacheStrategy;
            return this;
        }

        /**
         * PicassoLoader Method
         */
        public Builder noFade() {
            // Same warn-only check, against PicassoLoader; the value is stored even when another
            // engine is active.
            if (!(loader instanceof PicassoLoader)){
                try{
                    throw new LoaderException("current ILoaderStratery isn't instanceof PicassoLoader,can't use PicassoLoader method");
                }catch(LoaderException e){
                    e.printStackTrace();
                }
            }
            this.noFade = true;
            return this;
        }

        /**
         * PicassoLoader Method
         */
        public Builder onlyScaleDown(boolean onlyScaleDown) {
            // Unlike noFade, this and centerInside store the value as given, so false can clear an
            // earlier true.
            if (!(loader instanceof PicassoLoader)){
                try{
                    throw new LoaderException("current ILoaderStratery isn't instanceof PicassoLoader,can't use PicassoLoader method");
                }catch(LoaderException e){
                    e.printStackTrace();
                }
            }
            this.onlyScaleDown = onlyScaleDown;
            return this;
        }

        /**
         * PicassoLoader Method
         */
        public Builder centerInside(boolean centerInside) {
            if (!(loader instanceof PicassoLoader)){
                try{
                    throw new LoaderException("current ILoaderStratery isn't instanceof PicassoLoader,can't use PicassoLoader method");
                }catch(LoaderException e){
                    e.printStackTrace();
                }
            }
            this.centerInside = centerInside;
            return this;
        }

        /**
         * PicassoLoader Method
         */
        public Builder config(Bitmap.Config config) {
            // Stored as given, null included; GlideLoader's applyOptions does not read it.
            if (!(loader instanceof PicassoLoader)){
                try{
                    throw new LoaderException("current ILoaderStratery isn't instanceof PicassoLoader,can't use PicassoLoader method");
                }catch(LoaderException e){
                    e.printStackTrace();
                }
            }
            this.config = config;
            return this;
        }

        /**
         * No range check; GlideLoader applies a blur only when the radius is not 0 and centerCrop
         * is off.
         */
        public Builder blurRadius(float blurRadius) {
            this.blurRadius = blurRadius;
            return this;
        }

        /**
         * Any non-zero radius, negative included, makes GlideLoader add a rounded transformation.
         */
        public Builder roundRadius(float roundRadius) {
            this.roundRadius = roundRadius;
            return this;
        }

        /**
         * Both sides are stored as given; GlideLoader overrides the size only when both are above
         * zero, so size(300, 0) has no effect there.
         */
        public Builder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Each call makes a new instance, so one Builder can produce several option sets, and
         * later Builder changes do not reach instances already built.
         */
        public DisplayOptions build() {
            return new DisplayOptions(this);
        }
    }

}
