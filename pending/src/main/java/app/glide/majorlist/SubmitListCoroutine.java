package app.glide.majorlist;

import l.a.c0;

import n.w.u;

import o.j;
import o.n.b.p;

@o.l.j.a.e_2(c = "com.dorvebex.mjsystem.majorlist.DbItemRecyclerAdapter$submitList$1", f = "DbItemRecyclerAdapter.kt", l = {}, m = "invokeSuspend")
public final class SubmitListCoroutine extends o.l.j.a.h implements p<c0, o.l.d<? super j>, Object> {
    public c0 coroutineScope;
    public final DbItemRecyclerAdapter adapter;

    // The body has no suspension point, so a single call runs it to the end and returns j.a.
    @Override
    public final Object e(Object result) {
        u.b1(result);
        adapter.a_4.b();
        return j.a;
    }

    @Override
    public final o.l.d<j> c(Object scope, o.l.d<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        SubmitListCoroutine coroutine = new SubmitListCoroutine(adapter, completion);
        coroutine.coroutineScope = (c0)scope;
        return (o.l.d<j>) (o.l.d) coroutine;
    }

    @Override
    public final Object b(Object scope, Object completion) {
        return ((SubmitListCoroutine)this.c(scope, (o.l.d)completion)).e(j.a);
    }

    public SubmitListCoroutine(DbItemRecyclerAdapter adapter, o.l.d completion) {
        super(2, completion);
        this.adapter = adapter;
    }
}
