/*
 * Supplies Glide with ImageRequestBuilder instances: as() builds them directly, asBitmap and
 * asDrawable obtain theirs from the superclass, and load(Uri) starts from asDrawable. Options
 * handed to setRequestOptions are turned into AppRequestOptions before the superclass stores them.
 */
package app.glide;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class ImageRequestManager extends RequestManager {


    public ImageRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Every builder from this manager is an ImageRequestBuilder, and the casts in asBitmap and
     * asDrawable rely on that.
     */
    @Override
    public RequestBuilder as(Class resourceClass) {
        return new ImageRequestBuilder(glide, this, resourceClass, context);
    }

    @Override
    public RequestBuilder asBitmap() {
        return (ImageRequestBuilder) super.asBitmap();
    }

    @Override
    public RequestBuilder asDrawable() {
        return (ImageRequestBuilder) super.asDrawable();
    }

    @Override
    public RequestBuilder load(Uri uri) {
        return asDrawable().load(uri);
    }

    @Override
    public void setRequestOptions(RequestOptions options) {
        if(!(options instanceof AppRequestOptions)) {
            // Any other options object is copied onto a new AppRequestOptions through apply, and
            // the result of that call is what the superclass stores.
            options = (new AppRequestOptions()).apply(options);
        }

        super.setRequestOptions(options);
    }
}
