/*
 * Serves rating icons to an Android container through the plain Adapter contract while keeping one
 * RatingIconView per RateType, so views outlive item refreshes. setItems replaces the list and
 * then does one of two things. It pushes new selection states into the cached views, or, when a
 * type has no cached view, it drops the cache and asks registered observers to rebuild through
 * getView. User picks go out through emitSelection to selectState subscribers. createConstraints
 * and chain supply ConstraintSet links that place the icons in one horizontal row.
 */
package com.dalnolix.feed.presentation.answer.rating.rate

import android.content.Context
import android.database.DataSetObserver
import android.view.View
import android.view.ViewGroup
import android.widget.Adapter
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.dalnolix.app.extensions.DensityUtils
import com.dalnolix.user.presentation.RateSelect
import com.dalnolix.user.presentation.RateType
import com.dalnolix.user.presentation.RatingIcon
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import io.reactivex.Observable
import java.util.HashMap
import java.util.HashSet

class RatingIconAdapter(
        private val context: Context
) : Adapter {

    private val margin = DensityUtils.dpToPxInt(12)
    /**
     * The cache is keyed by type, not position: getView returns the cached view for a type and
     * ignores convertView, so items sharing a type share one view.
     */
    private val iconViews = HashMap<RateType, RatingIconView>()
    private val observers = HashSet<DataSetObserver>()

    private var items: List<RatingIcon> = emptyList()
    private var enabled = false

    /**
     * Only emitSelection feeds this subject; hide() stops outside callers from pushing values into
     * it.
     */
    private val selectionSubject: Subject<RateSelect> = PublishSubject.create()
    private val selectionChanges: Observable<RateSelect> = selectionSubject.hide()

    private val style = 2

    /**
     * Builds a new, uncached view on each call; position must be a valid index into items.
     */
    fun hintView(position: Int): HintRatingView {
        return HintRatingView(context).also {
            it.setText(items[position].type.hintText)
        }
    }
    val ratingIcons: List<RatingIcon> get() = items
    /**
     * Reads the first and last items, so items must be non-empty here; first() throws on an empty
     * list.
     */
    val chain: RatingIconChain get() = RatingIconChain(items.first().id, 1, items.last().id, 2, items.map { it.id }, items.map { it.weight }, style)
    /** Selection changes */
    val selectState: Observable<RateSelect> get() = selectionChanges

    override fun getCount() = items.size
    override fun getItem(position: Int): Any = items[position]
    override fun getItemId(position: Int) = items[position].type.id.toLong()
    override fun getItemViewType(position: Int) = 0

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = items[position]
        val view: RatingIconView

        if (this.iconViews.containsKey(item.type)) {
            view = this@RatingIconAdapter.iconViews[item.type]!!
        } else {
            view = RatingIconView(parent.context)
                    .also {
                it.id = item.id
                it.setImageDrawable(ContextCompat.getDrawable(it.context, item.type.drawableResId))
                // The enabled flag is copied only when the view is created; setEnabled does not
                // change views already cached.
                it.isEnabled = this.enabled
                it.setState(item.selectState, false)
            }
            this.iconViews[item.type] = view
        }

        return view
    }

    override fun getViewTypeCount() = 1
    override fun hasStableIds() = true

    /**
     * startId is used as the item position. With three items at position 1, start links to item
     * 0's end, and end links to item 2's start with the 12dp margin. Top links to parentId and
     * bottom to bottomId. Position 0 instead starts at topId's start, and the last position ends
     * at endId's end.
     */
    fun createConstraints(startId: Int, topId: Int, endId: Int, bottomId: Int, parentId: Int): RatingIconConstraints {
        val itemId = viewId(startId)

        return RatingIconConstraints(
                start           = startConstraint(itemId, startId, topId),
                end             = endConstraint(itemId, startId, endId),
                top             = topConstraint(itemId, parentId),
                bottom          = bottomConstraint(itemId, bottomId))
    }

    override fun isEmpty() = items.isEmpty()
    fun isEnabled() = this.enabled

    /**
     * A position of -1 emits RateType.NotRated; any other position must index items.
     */
    fun emitSelection(position: Int, isNewSelection: Boolean, isDrag: Boolean = false, isUp: Boolean = false) {
        val selection = when {
            position == -1 -> RateType.NotRated
            else -> items[position].type
        }

        this@RatingIconAdapter.selectionSubject.onNext(RateSelect(selection, isNewSelection, isDrag, position, isUp))
    }

    fun setItems(list: List<RatingIcon>) {
        this@RatingIconAdapter.items = list

        // The first type without a cached view clears the whole cache, fires onChanged on every
        // observer and returns, so new states then arrive only through views that getView
        // recreates.
        if(list.isNotEmpty()) {
            list.forEach {
                if(!iconViews.containsKey(it.type)) {
                    iconViews.clear()
                    observers.forEach {
                        o -> o.onChanged()
                    }

                    return
                }
            }
        }

        // Reached only when every type already has a cached view or the list is empty, so the !!
        // lookups hold.
        list.forEach { this@RatingIconAdapter.iconViews[it.type]!!.setState(it.selectState) }
    }

    fun setEnabled(enable: Boolean) { this@RatingIconAdapter.enabled = enable }

    override fun registerDataSetObserver(observer: DataSetObserver) {
        observers.add(observer)
    }

    override fun unregisterDataSetObserver(observer: DataSetObserver) {
        observers.remove(observer)
    }

    private fun viewId(position: Int) = items[position].id

    private fun startConstraint(itemId: Int, startId: Int, topId: Int) =
        when (startId) {
            0 -> RatingIconConstraints.ItemConstraint(itemId, ConstraintSet.START, topId, ConstraintSet.START)
            else -> RatingIconConstraints.ItemConstraint(itemId, ConstraintSet.START, viewId(startId - 1), ConstraintSet.END)
        }

    private fun endConstraint(itemId: Int, startId: Int, bottomId: Int) =
        when (startId) {
            count - 1 -> RatingIconConstraints.ItemConstraint(itemId, ConstraintSet.END, bottomId, ConstraintSet.END)
            else -> RatingIconConstraints.ItemConstraint(itemId, ConstraintSet.END, viewId(startId + 1), ConstraintSet.START, margin)
        }

    private fun topConstraint(itemId: Int, bottomId: Int) =
        RatingIconConstraints.ItemConstraint(itemId, ConstraintSet.TOP, bottomId, ConstraintSet.TOP)

    private fun bottomConstraint(itemId: Int, topId: Int) =
        RatingIconConstraints.ItemConstraint(itemId, ConstraintSet.BOTTOM, topId, ConstraintSet.BOTTOM)
}
