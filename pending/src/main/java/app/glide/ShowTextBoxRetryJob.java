package app.glide;

import java.util.List;

import app.glide.majorlist.MajorListItem;

/**
 * Second coroutine body launched from MemorizeFragment.showTextBoxDialog; hands the currently
 * selected major list item to the repository.
 */
@o.l.j.a.e_2(c = "com.dorvebex.mjsystem.MemorizeFragment$showTextBoxDialog$3$job$1", f = "MemorizeFragment.kt", l = {}, m = "invokeSuspend")
public final class ShowTextBoxRetryJob extends o.l.j.a.h implements o.n.b.p<l.a.c0, o.l.d<? super o.j>, Object> {
    public l.a.c0 scope;
    
    public ShowTextBoxRetryJob(o.l.d dVar) {
        super(2, dVar);
    }
    
    // A fresh instance per launch; the first argument is kept as its scope.
    @Override public final o.l.d<o.j> c(Object obj, o.l.d<?> dVar) {
        ShowTextBoxRetryJob job = new ShowTextBoxRetryJob(dVar);
        job.scope = (l.a.c0) obj;
        return (o.l.d<o.j>) (o.l.d) job;
    }
    
    // Runs the same repository update as e.
    @Override public final Object b(Object obj, Object dVar) {
        o.l.d completion = (o.l.d) dVar;
        completion.d();
        l.a.c0 coroutineScope = (l.a.c0) obj;
        n.w.u.b1(o.j.a);
        // currentIndex is read when the job runs, not when it is launched. It must lie within
        // majorListItems, or get throws IndexOutOfBoundsException.
        List<MajorListItem> mMajorListItems = MajorListRepository.majorListItems;
        MajorListRepository.INSTANCE.updateItem(mMajorListItems.get(MajorListRepository.currentIndex));
        return o.j.a;
    }
    
    @Override public final Object e(Object obj) {
        // Hands the item at the current index to the repository.
        n.w.u.b1(obj);
        List<MajorListItem> mMajorListItems = MajorListRepository.majorListItems;
        MajorListRepository.INSTANCE.updateItem(mMajorListItems.get(MajorListRepository.currentIndex));
        return o.j.a;
    }
}
