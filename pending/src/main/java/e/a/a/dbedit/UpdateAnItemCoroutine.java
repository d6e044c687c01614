package e.a.a.dbedit;

import app.glide.majorlist.MajorListItem;

import l.a.c0;

import n.w.u;

import o.j;
import o.l.j.a.h;
import o.n.b.p;

/**
 * Writes item back through the repository. The row is matched by item's id, so a null or unknown
 * id changes nothing.
 */
@o.l.j.a.e_2(c = "com.example.mjsystem.viewmodels.DbEditViewModel$updateAnItem$2", f = "DbEditViewModel.kt", l = {}, m = "invokeSuspend")
public final class UpdateAnItemCoroutine extends h implements p<c0, o.l.d<? super j>, Object> {
  public c0 coroutineScope;

  public final DbEditViewModel viewModel;

  public final MajorListItem item;

  @Override
  public final Object b(Object obj, Object obj2) {
    o.l.d completion = (o.l.d) obj2;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
    completion.d();
    u.b1(j.a);
    viewModel.repository.update(item);
    return j.a;
  }

  public UpdateAnItemCoroutine(DbEditViewModel viewModel, MajorListItem majorListItem,
                               o.l.d completion) {
    super(2, completion);
    this.viewModel = viewModel;
    this.item = majorListItem;
  }

  @Override
  public final Object e(Object obj) {
    u.b1(obj);
    viewModel.repository.update(item);
    return j.a;
  }

  @Override
  public final o.l.d<j> c(Object obj, o.l.d<?> completion) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
    // A restarted instance carries the same item, so the write repeats with identical values.
    UpdateAnItemCoroutine updateAnItemCoroutine = new UpdateAnItemCoroutine(viewModel, item, completion);
    updateAnItemCoroutine.coroutineScope = (c0) obj;
    return (o.l.d<j>) (o.l.d) updateAnItemCoroutine;
  }
}
