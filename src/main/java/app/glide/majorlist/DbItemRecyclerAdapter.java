/*
 * Shows the stored major-list entries as RecyclerView rows. Each row is inflated from
 * db_list_item, and ItemViewHolder looks up its views once. bind fills them from the item at that
 * position, loads the pictures through the AppMajorList image helpers and attaches a click
 * forwarder that reports the item to the OnItemClickListener given at construction. To show new
 * data, a caller replaces items and then calls submitList, which starts SubmitListCoroutine on the
 * main dispatcher to refresh every row.
 */
package app.glide.majorlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.glide.AppMajorList;

import com.dorvebex.mjsystem.R;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one row per MajorListItem. items starts empty and must never be set to null, because
 * getItemCount reads its size.
 */
public final class DbItemRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replacing this list changes nothing on screen by itself; the rows catch up only when the
     * refresh started by submitList runs.
     */
    public List<MajorListItem> items;
    public final OnItemClickListener clickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.db_list_item, parent, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(pare…list_item, parent, false)");
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        // onCreateViewHolder makes only ItemViewHolder, so this check always passes here; a holder
        // of any other type would be left unbound.
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder)holder).bind(
                    items.get(position),
                    clickListener
            );
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public DbItemRecyclerAdapter(OnItemClickListener itemClickListener) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
        clickListener = itemClickListener;
        items = new ArrayList<>();
    }

    /** Tells the list on the main thread that items was replaced. */
    public void submitList() {
        // A new main-dispatcher scope is built on each call, so the refresh runs on the main
        // thread wherever submitList is called from, and the adapter keeps no scope of its own.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new SubmitListCoroutine(this, null));
    }

    public interface OnItemClickListener {
        void onItemClick(MajorListItem item);
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView numberView;
        public final ImageView imageView;
        public final ImageView altImageView;
        public final ImageView overrideImageView;
        public final TextView wordView;
        public final TextView overrideWordView;

        public void bind(MajorListItem item, OnItemClickListener clickListener) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clickListener, "clickListener");
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(numberView, "itemNumber");
            numberView.setText(item.mjNumber);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(wordView, "itemWord");
            wordView.setText(item.defaultWord);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(overrideWordView, "itemOverrideWord");
            // NODATA marks a missing override word and is shown as an empty string, so a reused
            // row never keeps old text; areEqual also compares without failing when overrideWord
            // is null.
            overrideWordView.setText(
                    kotlin.jvm.internal.Intrinsics.areEqual(item.overrideWord, "NODATA") ?
                            "" : item.overrideWord);
            // The main and the alternate image views are both given defaultImage.
            AppMajorList.INSTANCE.loadImage(imageView, item.defaultImage,
                    itemView.getContext());
            AppMajorList.INSTANCE.loadAltImage(altImageView, item.defaultImage,
                    itemView.getContext());
            // The override view is set in both branches, with the override image or with
            // loadEmptyImage, because holders are reused and would otherwise keep an earlier
            // item's picture.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(item.overrideImage, "NODATA")) {
                AppMajorList.INSTANCE.loadOverrideImage(overrideImageView, item.overrideImage,
                        itemView.getContext());
            } else {
                AppMajorList.INSTANCE.loadEmptyImage(overrideImageView, itemView.getContext());
            }
            // A new forwarder is attached on each bind, so a click reports the item bound now and
            // not one bound before the holder was reused.
            itemView.setOnClickListener(
                    new DbItemClickForwarder(clickListener, item)
            );
        }

        /**
         * Views are found once here and reused for every bind; a missing id leaves a null field,
         * which the checks in bind then report.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.numberView = itemView.findViewById(R.id.number_tv);
            this.imageView = itemView.findViewById(R.id.image_iv);
            this.altImageView = itemView.findViewById(R.id.alt_image_iv);
            this.overrideImageView = itemView.findViewById(R.id.override_image_iv);
            this.wordView = itemView.findViewById(R.id.word_tv);
            this.overrideWordView = itemView.findViewById(R.id.override_word_tv);
        }
    }
}
