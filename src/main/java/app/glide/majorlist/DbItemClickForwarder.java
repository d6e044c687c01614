/*
 * A click listener fixed to one list item: each click on the row passes that item to the adapter's
 * OnItemClickListener, so the handler receives the data rather than a view or a position.
 */
package app.glide.majorlist;

import android.view.View;

public final class DbItemClickForwarder implements View.OnClickListener {
    public final DbItemRecyclerAdapter.OnItemClickListener clickListener;
    public final MajorListItem item;

    @Override
    public final void onClick(View view) {
        clickListener.onItemClick(item);
    }

    public DbItemClickForwarder(DbItemRecyclerAdapter.OnItemClickListener clickListener, MajorListItem item) {
        this.clickListener = clickListener;
        this.item = item;
    }
}
