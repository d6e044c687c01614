package app.glide;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.util.ArrayList;

/**
 * Most overrides here cast the superclass result back to this type so that chained calls keep
 * returning an ImageRequestBuilder. Each cast throws ClassCastException if the superclass ever
 * returns another class.
 */
public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType>
              implements Cloneable {

    public ImageRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> classTranscoded, Context context) {
        super(glide, requestManager, classTranscoded, context);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }

    /**
     * This makes the same call as t.
     */
    public ImageRequestBuilder<TranscodeType> transitionOptions(Key transition) {
        return (ImageRequestBuilder<TranscodeType>) super.signature(transition);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> error(int value) {
        return (ImageRequestBuilder<TranscodeType>) super.error(value);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> fallback(int value) {
        return (ImageRequestBuilder<TranscodeType>) super.fallback(value);
    }

    /**
     * H, J and G store the model in J and set M, then return this same builder rather than a copy.
     * A builder held in two places is therefore changed for both.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> load(File file) {
        super.load(file);
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(Integer resourceId) {
        return (ImageRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(Object model) {
        super.load(model);
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> load(Uri uri) {
        super.load(uri);
        return this;
    }

    /**
     * This applies x with l_2.a and a new q, then sets C on the returned options before casting
     * them back.
     */
    public ImageRequestBuilder<TranscodeType> fitCenter() {
        BaseRequestOptions options = super.fitCenter();
        return (ImageRequestBuilder<TranscodeType>) options;
    }

    /**
     * Null listeners are skipped and the list is created on the first non-null one. Adding the
     * same listener twice keeps both entries.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> addListener(RequestListener listener) {
        if(listener != null) {
            super.addListener(listener);
        }

        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> apply(BaseRequestOptions options) {
        return (ImageRequestBuilder<TranscodeType>) super.apply(options);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> decode(Class resourceClass) {
        return (ImageRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (ImageRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> downsample(DownsampleStrategy downsampleStrategy) {
        return (ImageRequestBuilder<TranscodeType>) super.downsample(downsampleStrategy);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (ImageRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> optionalCenterInside() {
        return (ImageRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> optionalFitCenter() {
        return (ImageRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> override(int width, int height) {
        return (ImageRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> placeholder(int value) {
        return (ImageRequestBuilder<TranscodeType>) super.placeholder(value);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> priority(Priority priority) {
        return (ImageRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> set(Option option, Object value) {
        return (ImageRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> signature(Key transition) {
        return (ImageRequestBuilder<TranscodeType>) super.signature(transition);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> skipMemoryCache(boolean value) {
        return (ImageRequestBuilder<TranscodeType>) super.skipMemoryCache(value);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> transform(Transformation transformation) {
        // This goes through w with true rather than through super.v.
        return (ImageRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> useAnimationPool(boolean value) {
        return (ImageRequestBuilder<TranscodeType>) super.useAnimationPool(value);
    }
}
