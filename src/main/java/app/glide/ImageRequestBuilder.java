/*
 * Narrows Glide's request builder to this subclass so that chained calls keep the
 * ImageRequestBuilder type. Most overrides call the superclass method and cast its result back.
 * load(File), load(Object) and load(Uri) ignore the superclass result and return this, and
 * addListener drops a null listener. ImageRequestManager creates these builders, so every option
 * set here shapes a request started through it.
 */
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

public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType>
              implements Cloneable {

    /**
     * TranscodeType is the resource class passed as classTranscoded, and ImageRequestManager.as
     * supplies it together with its own glide and context.
     */
    public ImageRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> classTranscoded, Context context) {
        super(glide, requestManager, classTranscoded, context);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        // The cast holds only while the superclass copy keeps the runtime class of this builder,
        // as a copy made through Object.clone does.
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }

    /**
     * This makes the same call as signature.
     */
    public ImageRequestBuilder<TranscodeType> transitionOptions(Key signature) {
        return (ImageRequestBuilder<TranscodeType>) super.signature(signature);
    }

    /**
     * Each cast in the overrides below succeeds only while the superclass returns a builder whose
     * runtime class is ImageRequestBuilder; a plain RequestBuilder there would make the cast throw
     * ClassCastException.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> error(int resourceId) {
        return (ImageRequestBuilder<TranscodeType>) super.error(resourceId);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> fallback(int resourceId) {
        return (ImageRequestBuilder<TranscodeType>) super.fallback(resourceId);
    }

    /**
     * load(File), load(Object) and load(Uri) set the model and return this builder, not a copy.
     * A builder held in two places is therefore changed for both.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> load(File file) {
        super.load(file);
        return this;
    }

    /**
     * Unlike the File, Object and Uri overloads, this returns the superclass's result instead of
     * this builder, so chained calls go on with whatever object that result is.
     */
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
     * This calls the superclass's fitCenter and casts the returned options back.
     */
    public ImageRequestBuilder<TranscodeType> fitCenter() {
        return (ImageRequestBuilder<TranscodeType>) super.fitCenter();
    }

    /**
     * A null listener is skipped and the builder comes back unchanged, so callers can pass an
     * optional listener without checking it; a non-null one is added alongside any already set.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> addListener(RequestListener listener) {
        if(listener != null) {
            super.addListener(listener);
        }

        return this;
    }

    /**
     * Merges the given options into this builder's options, and later option calls on the result
     * build on top of them.
     */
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

    /**
     * Width and height are the target size in pixels for decoding and transforming the resource,
     * used in place of the view's measured size.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> override(int width, int height) {
        return (ImageRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> placeholder(int resourceId) {
        return (ImageRequestBuilder<TranscodeType>) super.placeholder(resourceId);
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
    public ImageRequestBuilder<TranscodeType> signature(Key signature) {
        return (ImageRequestBuilder<TranscodeType>) super.signature(signature);
    }

    /**
     * Passing true keeps the result out of Glide's memory cache, while the disk cache still
     * follows diskCacheStrategy.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
        return (ImageRequestBuilder<TranscodeType>) super.skipMemoryCache(skip);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> transform(Transformation transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
        return (ImageRequestBuilder<TranscodeType>) super.useAnimationPool(flag);
    }
}
