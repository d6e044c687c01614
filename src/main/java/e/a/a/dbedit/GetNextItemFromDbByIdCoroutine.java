package e.a.a.dbedit;

import app.glide.majorlist.MajorListItem;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Steps the position forward by one and shows the row with that id.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.example.mjsystem.viewmodels.DbEditViewModel$getNextItemFromDbById$2", f = "DbEditViewModel.kt", l = {}, m = "invokeSuspend")
public final class GetNextItemFromDbByIdCoroutine extends SuspendLambda
    implements Function2<Object, Object, Object> {
  public CoroutineScope coroutineScope;

  public final DbEditViewModel viewModel;

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Continuation completion = (Continuation) obj2;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
    completion.getContext();
    ResultKt.throwOnFailure(Unit.INSTANCE);
    // setRecyclerPos starts its own lookup, and this body then reads the same row again. There is
    // no upper bound, so past the last id getById yields the default item.
    viewModel.setRecyclerPos(viewModel.recyclerPos + 1);
    MajorListItem item = viewModel.repository.getById(viewModel.recyclerPos);
    viewModel.setCurrentItem(item == null ? viewModel.currentItem : item);
    return Unit.INSTANCE;
  }

  public GetNextItemFromDbByIdCoroutine(DbEditViewModel viewModel, Continuation completion) {
    super(2, completion);
    this.viewModel = viewModel;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    ResultKt.throwOnFailure(obj);
    // Same step as in b. Both paths advance by exactly one.
    viewModel.setRecyclerPos(viewModel.recyclerPos + 1);
    MajorListItem item = viewModel.repository.getById(viewModel.recyclerPos);
    if (item == null) {
      item = viewModel.currentItem;
    }
    viewModel.setCurrentItem(item);
    return Unit.INSTANCE;
  }

  @Override
  public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
    GetNextItemFromDbByIdCoroutine getItemFromDbByIdCoroutine = new GetNextItemFromDbByIdCoroutine(viewModel, completion);
    getItemFromDbByIdCoroutine.coroutineScope = (CoroutineScope) obj;
    return (Continuation<Unit>) (Continuation) getItemFromDbByIdCoroutine;
  }
}
