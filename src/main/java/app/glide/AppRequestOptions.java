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
     * Each override calls the superclass and casts the result back to this type, so chained calls
     * keep AppRequestOptions. The cast throws ClassCastException if another type comes back.
     */
    @Override public AppRequestOptions autoClone() {
        return (AppRequestOptions) super.autoClone();
    }
    
    /**
     * clone goes through c_4, not Object.clone, so it returns the same as c_4.
     */
    @Override public AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }
    
    @Override public AppRequestOptions decode(Class cls) {
        return (AppRequestOptions) super.decode(cls);
    }
    
    @Override public AppRequestOptions diskCacheStrategy(DiskCacheStrategy kVar) {
        return (AppRequestOptions) super.diskCacheStrategy(kVar);
    }
    
    @Override public AppRequestOptions downsample(DownsampleStrategy mVar) {
        return (AppRequestOptions) super.downsample(mVar);
    }
    
    @Override public AppRequestOptions error(int i) {
        return (AppRequestOptions) super.error(i);
    }
    
    @Override public AppRequestOptions fallback(int i) {
        return (AppRequestOptions) super.fallback(i);
    }
    
    /**
     * Unlike the others, j sets x itself and returns this without calling the superclass.
     */
    @Override public AppRequestOptions lock() {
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
    
    @Override public AppRequestOptions override(int i, int i2) {
        return (AppRequestOptions) super.override(i, i2);
    }
    
    @Override public AppRequestOptions placeholder(int i) {
        return (AppRequestOptions) super.placeholder(i);
    }
    
    @Override public AppRequestOptions priority(Priority fVar) {
        return (AppRequestOptions) super.priority(fVar);
    }
    
    @Override public AppRequestOptions set(Option n, Object obj) {
        return (AppRequestOptions) super.set(n, obj);
    }
    
    @Override public AppRequestOptions signature(Key mVar) {
        return (AppRequestOptions) super.signature(mVar);
    }
    
    @Override public AppRequestOptions skipMemoryCache(boolean z) {
        return (AppRequestOptions) super.skipMemoryCache(z);
    }
    
    /**
     * v goes through w with true rather than through super.v.
     */
    @Override public AppRequestOptions transform(Transformation sVar) {
        return (AppRequestOptions) super.transform(sVar);
    }
    
    @Override public AppRequestOptions useAnimationPool(boolean z) {
        return (AppRequestOptions) super.useAnimationPool(z);
    }
    
    /**
     * Declared to return AppRequestOptions, so callers need no cast.
     */
    @Override public AppRequestOptions apply(BaseRequestOptions<?> aVar) {
        return (AppRequestOptions) super.apply(aVar);
    }
}
