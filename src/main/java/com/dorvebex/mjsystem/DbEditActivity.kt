/*
 * Rows load on an IO coroutine through initRecyclerView while a non-cancelable loading dialog
 * shows, on creation and again on every restart. The scroll, layout and touch listeners each
 * receive the activity and work through its public fields (sliderTrackHeight, sliderRatio,
 * maxRatio, thumbSize) and the two companion functions. updateSliderView places the thumb, and
 * positionToIndex turns a fraction of the list into a row index.
 */
package com.dorvebex.mjsystem

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.glide.DbEditLayoutListener
import app.glide.DbEditScrollListener
import app.glide.DbEditTouchListener
import app.glide.initRecyclerView
import app.glide.majorlist.DbItemRecyclerAdapter
import app.glide.majorlist.MajorListItem
import e.a.a.dbedit.DbEditViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Every stored row in a list, with a fast-jump slider beside it: the thumb's place on the track is
 * the share of the list above the first visible row. A row click opens EditDbItemActivity.
 */
class DbEditActivity : AppCompatActivity(), DbItemRecyclerAdapter.OnItemClickListener {
    val viewModel: DbEditViewModel by viewModels()

    val itemAdapter = DbItemRecyclerAdapter(this)

    var dialogDbLoading: AlertDialog? = null

    /** Height of the slider track in pixels; set once it is laid out. */
    @JvmField
    var sliderTrackHeight = 0

    /** The fraction where the last press on the track began. */
    @JvmField
    var sliderRatio = 0.0

    /** The largest fraction at which the whole thumb still fits on the track. */
    @JvmField
    var maxRatio = 1.0

    /** Height of the thumb in pixels. */
    @JvmField
    var thumbSize = 0

    /**
     * Filled lazily by findCachedView: one lookup per id for the activity's life.
     */
    private val cachedViews = HashMap<Int, View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_db_edit)
        supportActionBar?.title = getString(R.string.db_edit_title)

        dialogDbLoading = AlertDialog.Builder(this)
            .setCancelable(false)
            .setView(R.layout.dialog_loading)
            .create()
        // Shown before the load starts; the !! holds because the dialog was just assigned.
        dialogDbLoading!!.show()

        val recyclerView = findCachedView(R.id.db_edit_recycler_view) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = itemAdapter
        recyclerView.addOnScrollListener(DbEditScrollListener(this))
        findCachedView(R.id.fast_jump_cl).addOnLayoutChangeListener(DbEditLayoutListener(this))
        // Read from the layout params, which are set before the first measure pass.
        thumbSize = findCachedView(R.id.fast_jump_thumb).layoutParams.height
        findCachedView(R.id.fast_jump_cl).setOnTouchListener(DbEditTouchListener(this))

        // An unscoped coroutine, so the load continues even if the activity finishes first.
        CoroutineScope(Dispatchers.IO).launch { initRecyclerView(this@DbEditActivity) }
    }

    /** Rows edited in EditDbItemActivity show their new words on return. */
    override fun onRestart() {
        super.onRestart()
        CoroutineScope(Dispatchers.IO).launch { initRecyclerView(this@DbEditActivity) }
    }

    override fun onItemClick(item: MajorListItem) {
        startActivity(Intent(this, EditDbItemActivity::class.java).putExtra(EditDbItemActivity.ITEM_ID, item.id))
    }

    /** Looks a view up once and keeps it. */
    fun findCachedView(id: Int): View = cachedViews.getOrPut(id) { findViewById(id) }

    /** Moves the thumb to the fraction of the track, no further than maxRatio. */
    fun updateSliderView(fraction: Double) {
        // A 100 px thumb on a 1000 px track gives maxRatio 0.9; until the track is measured,
        // maxRatio keeps its last value and the thumb stays at 0.
        if (sliderTrackHeight > 0) maxRatio = 1.0 - thumbSize.toDouble() / sliderTrackHeight
        // A fraction of 0.95 is held at 0.9, so translationY is 900 and the thumb's bottom meets
        // the track's end; negative fractions pin it to the top.
        findCachedView(R.id.fast_jump_thumb).translationY =
            (fraction.coerceIn(0.0, maxRatio) * sliderTrackHeight).toFloat()
    }

    companion object {

        /** The list index at the fraction of the list: 0.25 of 1010 rows is index 252. */
        @JvmStatic
        fun positionToIndex(activity: DbEditActivity, fraction: Double): Int {
            val count = activity.itemAdapter.itemCount
            // A fraction of 1.0 gives 1010 of 1010 rows, held to the last index 1009; an empty
            // list gives 0.
            return (fraction * count).toInt().coerceIn(0, maxOf(count - 1, 0))
        }

        @JvmStatic
        fun updateSliderView(activity: DbEditActivity, fraction: Double) = activity.updateSliderView(fraction)
    }
}
