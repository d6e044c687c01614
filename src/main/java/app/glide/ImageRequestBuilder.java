package app.glide;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

/**
 * Most overrides here cast the superclass result back to this type so that chained calls keep
 * returning an ImageRequestBuilder. Each cast throws ClassCastException if the superclass ever
 * returns another class.
 */
public class ImageRequestBuilder<TranscodeType> extends e.c.a.i<TranscodeType>
              implements Cloneable {

    public ImageRequestBuilder(e.c.a.c glide, e.c.a.j requestManager, Class<TranscodeType> classTranscoded, Context context) {
        super(glide, requestManager, classTranscoded, context);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> c_4() {
        return (ImageRequestBuilder<TranscodeType>) super.c_4();
    }

    /**
     * This makes the same call as t.
     */
    public ImageRequestBuilder<TranscodeType> transitionOptions(e.c.a.n.m_2 transition) {
        return (ImageRequestBuilder<TranscodeType>) super.t(transition);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> g(int value) {
        return (ImageRequestBuilder<TranscodeType>) super.g(value);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> h(int value) {
        return (ImageRequestBuilder<TranscodeType>) super.h(value);
    }

    /**
     * H, J and G store the model in J and set M, then return this same builder rather than a copy.
     * A builder held in two places is therefore changed for both.
     */
    @Override
    public e.c.a.i H(File file) {
        J = file;
        M = true;
        return this;
    }

    @Override
    public e.c.a.i I(Integer resourceId) {
        return (ImageRequestBuilder<TranscodeType>) super.I(resourceId);
    }

    @Override
    public e.c.a.i J(Object model) {
        J = model;
        M = true;
        return this;
    }

    @Override
    public e.c.a.i G(Uri uri) {
        J = uri;
        M = true;
        return this;
    }

    /**
     * This applies x with l_2.a and a new q, then sets C on the returned options before casting
     * them back.
     */
    public ImageRequestBuilder<TranscodeType> centerCrop() {
        e.c.a.r.a options = x(e.c.a.n.w.c.l_2.a, new e.c.a.n.w.c.q());
        options.C = true;
        return (ImageRequestBuilder<TranscodeType>) options;
    }

    @Override
    public e.c.a.r.a a(e.c.a.r.a options) {
        return (ImageRequestBuilder<TranscodeType>) super.B_2(options);
    }

    /**
     * Null listeners are skipped and the list is created on the first non-null one. Adding the
     * same listener twice keeps both entries.
     */
    @Override
    public e.c.a.i A(e.c.a.r.d listener) {
        if(listener != null) {
            if (K == null) {
                K = new ArrayList();
            }
            K.add(listener);
        }

        return this;
    }

    @Override
    public e.c.a.i B_2(e.c.a.r.a options) {
        return (ImageRequestBuilder<TranscodeType>) super.B_2(options);
    }

    @Override
    public e.c.a.r.a d(Class resourceClass) {
        return (ImageRequestBuilder<TranscodeType>) super.d(resourceClass);
    }

    @Override
    public e.c.a.r.a e(e.c.a.n.u.k diskCacheStrategy) {
        return (ImageRequestBuilder<TranscodeType>) super.e(diskCacheStrategy);
    }

    @Override
    public e.c.a.r.a f(e.c.a.n.w.c.l_2 downsampleStrategy) {
        return (ImageRequestBuilder<TranscodeType>) super.f(downsampleStrategy);
    }

    @Override
    public e.c.a.r.a k() {
        return (ImageRequestBuilder<TranscodeType>) super.k();
    }

    @Override
    public e.c.a.r.a l() {
        return (ImageRequestBuilder<TranscodeType>) super.l();
    }

    @Override
    public e.c.a.r.a m() {
        return (ImageRequestBuilder<TranscodeType>) super.m();
    }

    @Override
    public e.c.a.r.a o(int width, int height) {
        return (ImageRequestBuilder<TranscodeType>) super.o(width, height);
    }

    @Override
    public e.c.a.r.a p(int value) {
        return (ImageRequestBuilder<TranscodeType>) super.p(value);
    }

    @Override
    public e.c.a.r.a q(e.c.a.f priority) {
        return (ImageRequestBuilder<TranscodeType>) super.q(priority);
    }

    @Override
    public e.c.a.r.a s(e.c.a.n.n_2 option, Object value) {
        return (ImageRequestBuilder<TranscodeType>) super.s(option, value);
    }

    @Override
    public e.c.a.r.a t(e.c.a.n.m_2 transition) {
        return (ImageRequestBuilder<TranscodeType>) super.t(transition);
    }

    @Override
    public e.c.a.r.a u(boolean value) {
        return (ImageRequestBuilder<TranscodeType>) super.u(value);
    }

    @Override
    public e.c.a.r.a v(e.c.a.n.s transformation) {
        // This goes through w with true rather than through super.v.
        return (ImageRequestBuilder<TranscodeType>) w(transformation, true);
    }

    @Override
    public e.c.a.r.a z(boolean value) {
        return (ImageRequestBuilder<TranscodeType>) super.z(value);
    }

    @Override
    public Object clone() {
        return c_4();
    }
}
