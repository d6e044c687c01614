package e.a.a.dbedit;

import app.glide.majorlist.MajorListItem;

import l.a.c0;

import n.w.u;

import o.j;
import o.l.j.a.h;
import o.n.b.p;

/**
 * Loads the row whose id equals the view model's recyclerPos and makes it currentItem. Methods b
 * and e run the same body.
 */
@o.l.j.a.e_2(c = "com.example.mjsystem.viewmodels.DbEditViewModel$getItemFromDbById$2", f = "DbEditViewModel.kt", l = {}, m = "invokeSuspend")
public final class GetItemFromDbByIdCoroutine extends h implements p<c0, o.l.d<? super j>, Object> {
  public c0 coroutineScope;

  public final DbEditViewModel viewModel;

  @Override
  public final Object b(Object obj, Object obj2) {
    o.l.d completion = (o.l.d) obj2;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
    completion.d();
    u.b1(j.a);
    // recyclerPos is passed as a row id, so a list position only finds its row when the two
    // coincide.
    MajorListItem item = viewModel.repository.getById(viewModel.recyclerPos);
    // Keeps the previous item when the lookup gives null, so currentItem never becomes null here.
    viewModel.setCurrentItem(item == null ? viewModel.currentItem : item);
    return j.a;
  }

  public GetItemFromDbByIdCoroutine(DbEditViewModel viewModel, o.l.d completion) {
    super(2, completion);
    this.viewModel = viewModel;
  }

  @Override
  public final Object e(Object obj) {
    u.b1(obj);
    MajorListItem item = viewModel.repository.getById(viewModel.recyclerPos);
    if (item == null) {
      item = viewModel.currentItem;
    }
    viewModel.setCurrentItem(item);
    return j.a;
  }

  @Override
  public final o.l.d<j> c(Object obj, o.l.d<?> completion) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
    // Each start gets a fresh instance bound to the same view model.
    GetItemFromDbByIdCoroutine getItemFromDbByIdCoroutine = new GetItemFromDbByIdCoroutine(viewModel, completion);
    getItemFromDbByIdCoroutine.coroutineScope = (c0) obj;
    return (o.l.d<j>) (o.l.d) getItemFromDbByIdCoroutine;
  }
}
