package e.a.a.dbedit;

import app.glide.AppMajorList;
import app.glide.majorlist.MajorListItem;
import app.glide.majorlist.MajorListRepository;

import l.a.c0;
import l.a.p0;

import n.n.x;
import n.w.u;

import o.j;
import o.l.j.a.h;
import o.n.b.p;

/**
 * Holds the edit position and the item shown for it. currentItem starts as the default item, so it
 * is set before any lookup finishes.
 */
public final class DbEditViewModel extends x {
  public long recyclerPos;

  public double fraction;

  public final MajorListRepository repository;

  public MajorListItem currentItem = AppMajorList.defaultItem;

  public DbEditViewModel() {
    repository = new MajorListRepository(AppMajorList.majorListDao);
  }

  public final void setCurrentItem(MajorListItem majorListItem) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(majorListItem, "<set-?>");
    this.currentItem = majorListItem;
  }

  /**
   * The position is stored before the coroutine is created, so its lookup reads the new value.
   * currentItem may still hold the old row when this returns.
   */
  public final void setRecyclerPos(final long buttonPos) {
    recyclerPos = buttonPos;
    u.D0(u.a(p0.b_3), null, null, new SetRecyclerPosCoroutine(null), 3, null);
  }

  @o.l.j.a.e_2(c = "com.example.mjsystem.viewmodels.DbEditViewModel$setRecyclerPos$1", f = "DbEditViewModel.kt", l = {}, m = "invokeSuspend")
  final class SetRecyclerPosCoroutine extends h implements p<c0, o.l.d<? super j>, Object> {

    public c0 coroutineScope;

    @Override
    public final Object b(Object obj, Object obj2) {
      o.l.d completion = (o.l.d) obj2;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
      completion.d();
      u.b1(j.a);
      // recyclerPos is read when the body runs, not when the coroutine was created. A later
      // setRecyclerPos call can change which row loads.
      MajorListItem item = repository.getById(recyclerPos);
      setCurrentItem(item == null ? currentItem : item);
      return j.a;
    }

    SetRecyclerPosCoroutine(o.l.d completion) {
      super(2, completion);
    }

    @Override
    public final Object e(Object obj) {
      u.b1(obj);
      MajorListItem item = repository.getById(recyclerPos);
      if (item == null) {
        item = currentItem;
      }
      setCurrentItem(item);
      return j.a;
    }

    @Override
    public final o.l.d<j> c(Object obj, o.l.d<?> completion) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
      SetRecyclerPosCoroutine setRecyclerPosCoroutine = new SetRecyclerPosCoroutine(completion);
      setRecyclerPosCoroutine.coroutineScope = (c0) obj;
      return (o.l.d<j>) (o.l.d) setRecyclerPosCoroutine;
    }
  }
}
