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
 * Holds the id of the row being edited and the item shown for it. currentItem starts as the
 * default item, so it is set before any lookup finishes.
 */
public final class DbEditViewModel extends ViewModel {
  /** The id of the row shown. */
  public volatile long itemId;

  public double fraction;

  public final MajorListRepository repository;

  public volatile MajorListItem currentItem = AppMajorList.defaultItem;

  /** The kind of row the editor was opened on; every kind is looked up by id. */
  public int itemType;

  public DbEditViewModel() {
    repository = new MajorListRepository(AppMajorList.majorListDao);
  }

  public final void setCurrentItem(MajorListItem majorListItem) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(majorListItem, "<set-?>");
    this.currentItem = majorListItem;
  }

  /**
   * The id is stored before the coroutine is created, so its lookup reads the new value.
   * currentItem may still hold the old row when this returns.
   */
  public final void loadItemById(final long rowId) {
    itemId = rowId;
    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadItemByIdCoroutine(null));
  }

  @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.example.mjsystem.viewmodels.DbEditViewModel$setRecyclerPos$1", f = "DbEditViewModel.kt", l = {}, m = "invokeSuspend")
  final class LoadItemByIdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public CoroutineScope coroutineScope;

    @Override
    public final Object invoke(Object scope, Object continuation) {
      Continuation completion = (Continuation) continuation;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
      completion.getContext();
      ResultKt.throwOnFailure(Unit.INSTANCE);
      // itemId is read when the body runs, not when the coroutine was created. A later
      // loadItemById call can change which row loads.
      MajorListItem item = repository.getById(itemId);
      setCurrentItem(item == null ? currentItem : item);
      return Unit.INSTANCE;
    }

    LoadItemByIdCoroutine(Continuation completion) {
      super(2, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      MajorListItem item = repository.getById(itemId);
      if (item == null) {
        item = currentItem;
      }
      setCurrentItem(item);
      return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
      LoadItemByIdCoroutine coroutine = new LoadItemByIdCoroutine(completion);
      coroutine.coroutineScope = (CoroutineScope) scope;
      return (Continuation<Unit>) (Continuation) coroutine;
    }
  }
}
