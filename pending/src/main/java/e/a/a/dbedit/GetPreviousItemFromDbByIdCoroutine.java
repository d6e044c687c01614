package e.a.a.dbedit;

import app.glide.majorlist.MajorListItem;

import l.a.c0;

import n.w.u;

import o.j;
import o.l.j.a.h;
import o.n.b.p;

/**
 * Steps the position back by one and shows the row with that id.
 */
@o.l.j.a.e_2(c = "com.example.mjsystem.viewmodels.DbEditViewModel$getPreviousItemFromDbById$2", f = "DbEditViewModel.kt", l = {}, m = "invokeSuspend")
public final class GetPreviousItemFromDbByIdCoroutine extends h
    implements p<c0, o.l.d<? super j>, Object> {
  public c0 coroutineScope;

  public final DbEditViewModel viewModel;

  @Override
  public final Object b(Object obj, Object obj2) {
    o.l.d completion = (o.l.d) obj2;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
    completion.d();
    u.b1(j.a);
    // There is no lower bound. Going from 1 to 0 or below yields the default item, and recyclerPos
    // can become negative.
    viewModel.setRecyclerPos(viewModel.recyclerPos - 1);
    MajorListItem item = viewModel.repository.getById(viewModel.recyclerPos);
    viewModel.setCurrentItem(item == null ? viewModel.currentItem : item);
    return j.a;
  }

  public GetPreviousItemFromDbByIdCoroutine(DbEditViewModel viewModel, o.l.d completion) {
    super(2, completion);
    this.viewModel = viewModel;
  }

  @Override
  public final Object e(Object obj) {
    u.b1(obj);
    // Same step as in b. Both paths go back by exactly one.
    viewModel.setRecyclerPos(viewModel.recyclerPos - 1);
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
    GetPreviousItemFromDbByIdCoroutine getItemFromDbByIdCoroutine = new GetPreviousItemFromDbByIdCoroutine(viewModel, completion);
    getItemFromDbByIdCoroutine.coroutineScope = (c0) obj;
    return (o.l.d<j>) (o.l.d) getItemFromDbByIdCoroutine;
  }
}
