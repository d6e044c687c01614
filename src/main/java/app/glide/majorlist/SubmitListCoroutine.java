/*
 * Holds the body that DbItemRecyclerAdapter.submitList launches on the main dispatcher, a full
 * refresh of the adapter's rows. The instance made in submitList serves as a template: starting it
 * goes through create, which builds a fresh instance bound to the given scope and completion, and
 * invokeSuspend then runs the refresh.
 */
package app.glide.majorlist;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.dorvebex.mjsystem.majorlist.DbItemRecyclerAdapter$submitList$1", f = "DbItemRecyclerAdapter.kt", l = {}, m = "invokeSuspend")
public final class SubmitListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public CoroutineScope coroutineScope;
    public final DbItemRecyclerAdapter adapter;

    // The body has no suspension point, so a single call runs it to the end and returns Unit.
    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine is resumed with a failure, before any work is done.
        ResultKt.throwOnFailure(result);
        adapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        SubmitListCoroutine coroutine = new SubmitListCoroutine(adapter, completion);
        coroutine.coroutineScope = (CoroutineScope) scope;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Used when the lambda is called as a plain function: a fresh instance is created and run
        // at once with Unit as its resume value.
        return ((SubmitListCoroutine)(Continuation)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    public SubmitListCoroutine(DbItemRecyclerAdapter adapter, Continuation completion) {
        super(2, completion);
        this.adapter = adapter;
    }
}
