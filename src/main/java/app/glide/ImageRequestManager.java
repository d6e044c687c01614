package app.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public class ImageRequestManager extends e.c.a.j {


    public ImageRequestManager(e.c.a.c glide, e.c.a.o.h lifecycle, e.c.a.o.m_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Every builder from this manager is an ImageRequestBuilder, and the casts in m, n and p rely
     * on that.
     */
    @Override
    public e.c.a.i l(Class resourceClass) {
        return new ImageRequestBuilder(e_4, this, resourceClass, f_3);
    }

    @Override
    public e.c.a.i m() {
        return (ImageRequestBuilder) this.l(Bitmap.class).B_2(p);
    }

    @Override
    public e.c.a.i n() {
        return (ImageRequestBuilder) super.n();
    }

    @Override
    public e.c.a.i p(Uri uri) {
        e.c.a.i builder = n();
        return builder.G(uri);
    }

    @Override
    public void s(e.c.a.r.e_2 options) {
        // Options that are not already AppRequestOptions are copied into a new one, so the
        // superclass only ever receives that type.
        if(!(options instanceof AppRequestOptions)) {
            options = (new AppRequestOptions()).a(options);
        }

        super.s(options);
    }
}
