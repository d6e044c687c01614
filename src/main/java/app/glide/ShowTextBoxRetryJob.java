package app.glide;

/**
 * Coroutine body launched by the note dialog's clear button (MemorizeInputDialogListener); hands the currently
 * selected major list item to the repository.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.dorvebex.mjsystem.MemorizeFragment$showTextBoxDialog$3$job$1", f = "MemorizeFragment.kt", l = {}, m = "invokeSuspend")
public final class ShowTextBoxRetryJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public kotlinx.coroutines.CoroutineScope scope;
    
    public ShowTextBoxRetryJob(kotlin.coroutines.Continuation completion) {
        super(2, completion);
    }
    
    // A fresh instance per launch; the first argument is kept as its scope.
    @Override public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        ShowTextBoxRetryJob job = new ShowTextBoxRetryJob(completion);
        job.scope = (kotlinx.coroutines.CoroutineScope) value;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) job;
    }
    
    // Runs the same repository update as invokeSuspend.
    @Override public final Object invoke(Object value, Object continuation) {
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) continuation;
        completion.getContext();
        kotlin.ResultKt.throwOnFailure(kotlin.Unit.INSTANCE);
        // currentIndex is read when the job runs, not when it is launched. It must lie within
        // AppMajorList.items, or get throws IndexOutOfBoundsException.
        AppMajorList.INSTANCE.updateItem(AppMajorList.items.get(AppMajorList.currentIndex));
        return kotlin.Unit.INSTANCE;
    }
    
    @Override public final Object invokeSuspend(Object result) {
        // Hands the item at the current index to the repository.
        kotlin.ResultKt.throwOnFailure(result);
        AppMajorList.INSTANCE.updateItem(AppMajorList.items.get(AppMajorList.currentIndex));
        return kotlin.Unit.INSTANCE;
    }
}
