/*
 * Bridges DbEditViewModel to MajorListRepository.getById as a two-argument suspend lambda. The
 * database query blocks whichever thread the coroutine runs on. create gives each launch its own
 * instance tied to the same view model, and the result is published only through setCurrentItem.
 * itemId is read when the body runs, so the row loaded is the one whose id is current at that
 * moment.
 */
package e.a.a.dbedit;

import app.glide.majorlist.MajorListItem;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Loads the row whose id equals the view model's itemId and makes it currentItem. Methods
 * invoke and invokeSuspend run the same body.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.example.mjsystem.viewmodels.DbEditViewModel$getItemFromDbById$2", f = "DbEditViewModel.kt", l = {}, m = "invokeSuspend")
public final class GetItemFromDbByIdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public CoroutineScope coroutineScope;

  public final DbEditViewModel viewModel;

  @Override
  public final Object invoke(Object scope, Object continuation) {
    Continuation completion = (Continuation) continuation;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
    completion.getContext();
    ResultKt.throwOnFailure(Unit.INSTANCE);
    // On a miss, getById returns the shared default item, so currentItem becomes that default.
    MajorListItem item = viewModel.repository.getById(viewModel.itemId);
    viewModel.setCurrentItem(item == null ? viewModel.currentItem : item);
    return Unit.INSTANCE;
  }

  // Arity 2 matches Function2, which takes the scope and the continuation.
  public GetItemFromDbByIdCoroutine(DbEditViewModel viewModel, Continuation completion) {
    super(2, completion);
    this.viewModel = viewModel;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    MajorListItem item = viewModel.repository.getById(viewModel.itemId);
    if (item == null) {
      item = viewModel.currentItem;
    }
    viewModel.setCurrentItem(item);
    return Unit.INSTANCE;
  }

  @Override
  public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
    // The view model is carried over, so every copy writes to the same currentItem.
    GetItemFromDbByIdCoroutine coroutine = new GetItemFromDbByIdCoroutine(viewModel, completion);
    coroutine.coroutineScope = (CoroutineScope) scope;
    return (Continuation<Unit>) (Continuation) coroutine;
  }
}
