package e.a.a.dbedit;

import app.glide.AppMajorList;
import app.glide.majorlist.MajorListItem;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Steps the id back by one and shows that row.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.example.mjsystem.viewmodels.DbEditViewModel$getPreviousItemFromDbById$2", f = "DbEditViewModel.kt", l = {}, m = "invokeSuspend")
public final class GetPreviousItemFromDbByIdCoroutine extends SuspendLambda
    implements Function2<Object, Object, Object> {
  public CoroutineScope coroutineScope;

  public final DbEditViewModel viewModel;

  @Override
  public final Object invoke(Object scope, Object continuation) {
    Continuation completion = (Continuation) continuation;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
    completion.getContext();
    ResultKt.throwOnFailure(Unit.INSTANCE);
    // Only the id is set (loadItemById would start a second lookup of the same row). Before
    // the first id getById yields the default item, and the id stays on the first row.
    viewModel.itemId = viewModel.itemId - 1;
    MajorListItem item = viewModel.repository.getById(viewModel.itemId);
    if (item == AppMajorList.defaultItem) viewModel.itemId = viewModel.itemId + 1;
    viewModel.setCurrentItem(item == null ? viewModel.currentItem : item);
    return Unit.INSTANCE;
  }

  public GetPreviousItemFromDbByIdCoroutine(DbEditViewModel viewModel, Continuation completion) {
    super(2, completion);
    this.viewModel = viewModel;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    // Same step as in invoke. Both paths go back by exactly one.
    viewModel.itemId = viewModel.itemId - 1;
    MajorListItem item = viewModel.repository.getById(viewModel.itemId);
    if (item == null) {
      item = viewModel.currentItem;
    }
    if (item == AppMajorList.defaultItem) viewModel.itemId = viewModel.itemId + 1;
    viewModel.setCurrentItem(item);
    return Unit.INSTANCE;
  }

  @Override
  public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
    GetPreviousItemFromDbByIdCoroutine coroutine = new GetPreviousItemFromDbByIdCoroutine(viewModel, completion);
    coroutine.coroutineScope = (CoroutineScope) scope;
    return (Continuation<Unit>) (Continuation) coroutine;
  }
}
