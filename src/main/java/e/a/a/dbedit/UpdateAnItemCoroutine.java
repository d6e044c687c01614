/*
 * Writes one edited MajorListItem back to the database through MajorListRepository.update, which
 * replaces the row whose id equals the item's id. The item is fixed at construction and passed on
 * by create, so every run saves the same object. Changes made to that object's public fields
 * before the body runs are saved too. The body returns Unit and leaves currentItem as it was.
 */
package e.a.a.dbedit;

import app.glide.majorlist.MajorListItem;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.example.mjsystem.viewmodels.DbEditViewModel$updateAnItem$2", f = "DbEditViewModel.kt", l = {}, m = "invokeSuspend")
public final class UpdateAnItemCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public CoroutineScope coroutineScope;

  public final DbEditViewModel viewModel;

  public final MajorListItem item;

  @Override
  public final Object invoke(Object scope, Object continuation) {
    Continuation completion = (Continuation) continuation;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
    completion.getContext();
    ResultKt.throwOnFailure(Unit.INSTANCE);
    // Blocks the coroutine's thread for a database transaction; any exception from Room propagates
    // out of the coroutine.
    viewModel.repository.update(item);
    return Unit.INSTANCE;
  }

  public UpdateAnItemCoroutine(DbEditViewModel viewModel, MajorListItem item,
                               Continuation completion) {
    super(2, completion);
    this.viewModel = viewModel;
    this.item = item;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    viewModel.repository.update(item);
    return Unit.INSTANCE;
  }

  @Override
  public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
    UpdateAnItemCoroutine coroutine = new UpdateAnItemCoroutine(viewModel, item, completion);
    coroutine.coroutineScope = (CoroutineScope) scope;
    return (Continuation<Unit>) (Continuation) coroutine;
  }
}
