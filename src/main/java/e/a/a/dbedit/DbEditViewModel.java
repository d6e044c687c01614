package e.a.a.dbedit;

import androidx.lifecycle.ViewModel;

import app.glide.AppMajorList;
import app.glide.majorlist.MajorListItem;
import app.glide.majorlist.MajorListRepository;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Holds the edit position and the item shown for it. currentItem starts as the default item, so it
 * is set before any lookup finishes.
 */
public final class DbEditViewModel extends ViewModel {
  public volatile long recyclerPos;

  public double fraction;

  public final MajorListRepository repository;

  public volatile MajorListItem currentItem = AppMajorList.defaultItem;

  /** currentItem under the name the editor's click listener reads; setCurrentItem keeps it. */
  public volatile MajorListItem item = currentItem;

  /** The kind of row the editor was opened on; every kind is looked up by id. */
  public int itemType;

  /** recyclerPos under the name EditDbItemActivity uses: the id of the row shown. */
  public final long getTheItemId() {
    return recyclerPos;
  }

  public final void setTheItemId(long theItemId) {
    recyclerPos = theItemId;
  }

  public DbEditViewModel() {
    repository = new MajorListRepository(AppMajorList.majorListDao);
  }

  public final void setCurrentItem(MajorListItem majorListItem) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(majorListItem, "<set-?>");
    this.currentItem = majorListItem;
    this.item = majorListItem;
  }

  /**
   * The position is stored before the coroutine is created, so its lookup reads the new value.
   * currentItem may still hold the old row when this returns.
   */
  public final void setRecyclerPos(final long rowId) {
    recyclerPos = rowId;
    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetRecyclerPosCoroutine(null));
  }

  @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.example.mjsystem.viewmodels.DbEditViewModel$setRecyclerPos$1", f = "DbEditViewModel.kt", l = {}, m = "invokeSuspend")
  final class SetRecyclerPosCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public CoroutineScope coroutineScope;

    @Override
    public final Object invoke(Object scope, Object continuation) {
      Continuation completion = (Continuation) continuation;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
      completion.getContext();
      ResultKt.throwOnFailure(Unit.INSTANCE);
      // recyclerPos is read when the body runs, not when the coroutine was created. A later
      // setRecyclerPos call can change which row loads.
      MajorListItem item = repository.getById(recyclerPos);
      setCurrentItem(item == null ? currentItem : item);
      return Unit.INSTANCE;
    }

    SetRecyclerPosCoroutine(Continuation completion) {
      super(2, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      MajorListItem item = repository.getById(recyclerPos);
      if (item == null) {
        item = currentItem;
      }
      setCurrentItem(item);
      return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
      SetRecyclerPosCoroutine coroutine = new SetRecyclerPosCoroutine(completion);
      coroutine.coroutineScope = (CoroutineScope) scope;
      return (Continuation<Unit>) (Continuation) coroutine;
    }
  }
}
