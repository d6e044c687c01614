package app.glide;

/**
 * Request options whose overrides return this type.
 */
public final class AppRequestOptions extends e.c.a.r.e_2 implements Cloneable {
    
    /**
     * Each override calls the superclass and casts the result back to this type, so chained calls
     * keep AppRequestOptions. The cast throws ClassCastException if another type comes back.
     */
    @Override public e.c.a.r.a b() {
        return (AppRequestOptions) super.b();
    }
    
    @Override public e.c.a.r.a c_4() {
        return (AppRequestOptions) super.c_4();
    }
    
    /**
     * clone goes through c_4, not Object.clone, so it returns the same as c_4.
     */
    @Override public Object clone() {
        return (AppRequestOptions) super.c_4();
    }
    
    @Override public e.c.a.r.a d(Class cls) {
        return (AppRequestOptions) super.d(cls);
    }
    
    @Override public e.c.a.r.a e(e.c.a.n.u.k kVar) {
        return (AppRequestOptions) super.e(kVar);
    }
    
    @Override public e.c.a.r.a f(e.c.a.n.w.c.l_2 mVar) {
        return (AppRequestOptions) super.f(mVar);
    }
    
    @Override public e.c.a.r.a g(int i) {
        return (AppRequestOptions) super.g(i);
    }
    
    @Override public e.c.a.r.a h(int i) {
        return (AppRequestOptions) super.h(i);
    }
    
    /**
     * Unlike the others, j sets x itself and returns this without calling the superclass.
     */
    @Override public e.c.a.r.a j() {
        x = true;
        return this;
    }
    
    @Override public e.c.a.r.a k() {
        return (AppRequestOptions) super.k();
    }
    
    @Override public e.c.a.r.a l() {
        return (AppRequestOptions) super.l();
    }
    
    @Override public e.c.a.r.a m() {
        return (AppRequestOptions) super.m();
    }
    
    @Override public e.c.a.r.a o(int i, int i2) {
        return (AppRequestOptions) super.o(i, i2);
    }
    
    @Override public e.c.a.r.a p(int i) {
        return (AppRequestOptions) super.p(i);
    }
    
    @Override public e.c.a.r.a q(e.c.a.f fVar) {
        return (AppRequestOptions) super.q(fVar);
    }
    
    @Override public e.c.a.r.a s(e.c.a.n.n_2 n, Object obj) {
        return (AppRequestOptions) super.s(n, obj);
    }
    
    @Override public e.c.a.r.a t(e.c.a.n.m_2 mVar) {
        return (AppRequestOptions) super.t(mVar);
    }
    
    @Override public e.c.a.r.a u(boolean z) {
        return (AppRequestOptions) super.u(z);
    }
    
    /**
     * v goes through w with true rather than through super.v.
     */
    @Override public e.c.a.r.a v(e.c.a.n.s sVar) {
        return (AppRequestOptions) w(sVar, true);
    }
    
    @Override public e.c.a.r.a z(boolean z) {
        return (AppRequestOptions) super.z(z);
    }
    
    /**
     * Declared to return AppRequestOptions, so callers need no cast.
     */
    @Override public AppRequestOptions a(e.c.a.r.a<?> aVar) {
        return (AppRequestOptions) super.a(aVar);
    }
}
