/*
 * Makes Glide's chainable RequestOptions calls keep returning AppRequestOptions, so callers never
 * need to cast. Each override except lock passes the call to RequestOptions and casts the result
 * back. The cast holds because Glide returns either this instance or a clone of it, and a clone
 * keeps its runtime class. All option state lives in the superclass; this class adds none.
 */
package app.glide;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options whose overrides return this type.
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable {
    
    /**
     * Locks these options and makes each later change work on a fresh clone instead of throwing,
     * so one shared base set can serve as a template.
     */
    @Override public AppRequestOptions autoClone() {
        return (AppRequestOptions) super.autoClone();
    }
    
    /**
     * Returns a copy that can change without touching this instance; copying a locked original
     * gives an unlocked copy.
     */
    @Override public AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }
    
    @Override public AppRequestOptions decode(Class resourceClass) {
        return (AppRequestOptions) super.decode(resourceClass);
    }
    
    @Override public AppRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }
    
    @Override public AppRequestOptions downsample(DownsampleStrategy strategy) {
        return (AppRequestOptions) super.downsample(strategy);
    }
    
    @Override public AppRequestOptions error(int resourceId) {
        return (AppRequestOptions) super.error(resourceId);
    }
    
    @Override public AppRequestOptions fallback(int resourceId) {
        return (AppRequestOptions) super.fallback(resourceId);
    }
    
    /**
     * Unlike the others, lock returns this rather than casting the superclass's result.
     */
    @Override public AppRequestOptions lock() {
        // Once the superclass sets the locked flag, any later setter call on this instance throws
        // IllegalStateException unless autoClone is on.
        super.lock();
        return this;
    }
    
    @Override public AppRequestOptions optionalCenterCrop() {
        return (AppRequestOptions) super.optionalCenterCrop();
    }
    
    @Override public AppRequestOptions optionalCenterInside() {
        return (AppRequestOptions) super.optionalCenterInside();
    }
    
    @Override public AppRequestOptions optionalFitCenter() {
        return (AppRequestOptions) super.optionalFitCenter();
    }
    
    @Override public AppRequestOptions override(int width, int height) {
        return (AppRequestOptions) super.override(width, height);
    }
    
    @Override public AppRequestOptions placeholder(int resourceId) {
        return (AppRequestOptions) super.placeholder(resourceId);
    }
    
    @Override public AppRequestOptions priority(Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }
    
    @Override public AppRequestOptions set(Option option, Object value) {
        return (AppRequestOptions) super.set(option, value);
    }
    
    @Override public AppRequestOptions signature(Key signature) {
        return (AppRequestOptions) super.signature(signature);
    }
    
    @Override public AppRequestOptions skipMemoryCache(boolean skip) {
        return (AppRequestOptions) super.skipMemoryCache(skip);
    }
    
    @Override public AppRequestOptions transform(Transformation transformation) {
        return (AppRequestOptions) super.transform(transformation);
    }
    
    @Override public AppRequestOptions useAnimationPool(boolean flag) {
        return (AppRequestOptions) super.useAnimationPool(flag);
    }
    
    /**
     * Copies every option explicitly set on the argument onto this instance, and the argument wins
     * where both hold a value; like the setters, it clones first when autoClone is on.
     */
    @Override public AppRequestOptions apply(BaseRequestOptions<?> options) {
        return (AppRequestOptions) super.apply(options);
    }
}
