package app.glide;

import java.util.List;

import app.glide.majorlist.MajorListItem;

/**
 * Second coroutine body launched from MemorizeFragment.showTextBoxDialog; hands the currently
 * selected major list item to the repository.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.dorvebex.mjsystem.MemorizeFragment$showTextBoxDialog$3$job$1", f = "MemorizeFragment.kt", l = {}, m = "invokeSuspend")
public final class ShowTextBoxRetryJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public kotlinx.coroutines.CoroutineScope scope;
    
    public ShowTextBoxRetryJob(kotlin.coroutines.Continuation dVar) {
        super(2, dVar);
    }
    
    // A fresh instance per launch; the first argument is kept as its scope.
    @Override public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> dVar) {
        ShowTextBoxRetryJob job = new ShowTextBoxRetryJob(dVar);
        job.scope = (kotlinx.coroutines.CoroutineScope) obj;
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) job;
    }
    
    // Runs the same repository update as e.
    @Override public final Object invoke(Object obj, Object dVar) {
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) dVar;
        completion.getContext();
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) obj;
        kotlin.ResultKt.throwOnFailure(kotlin.Unit.INSTANCE);
        // currentIndex is read when the job runs, not when it is launched. It must lie within
        // majorListItems, or get throws IndexOutOfBoundsException.
        List<MajorListItem> mMajorListItems = MajorListRepository.majorListItems;
        MajorListRepository.INSTANCE.updateItem(mMajorListItems.get(AppMajorList.currentIndex));
        return kotlin.Unit.INSTANCE;
    }
    
    @Override public final Object invokeSuspend(Object obj) {
        // Hands the item at the current index to the repository.
        kotlin.ResultKt.throwOnFailure(obj);
        List<MajorListItem> mMajorListItems = MajorListRepository.majorListItems;
        MajorListRepository.INSTANCE.updateItem(mMajorListItems.get(AppMajorList.currentIndex));
        return kotlin.Unit.INSTANCE;
    }
}
