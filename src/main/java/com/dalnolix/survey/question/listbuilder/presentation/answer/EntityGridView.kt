/*
 * Hosts a sideways-scrolling grid of entities and an alternate panel with a clear button, and
 * shows one or the other. Selections, ratings and the scroll position all go to the shared
 * listener. setGridItemList shows the grid and fills it, bindListeners swaps to the panel, and
 * fadeOut and fadeIn animate the whole view.
 */
package com.dalnolix.survey.question.listbuilder.presentation.answer

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalnolix.app.ImageUrlBuilder2
import com.dalnolix.app.extensions.DensityUtils
import com.dalnolix.app.extensions.fadeTo
import com.dalnolix.app.extensions.hide
import com.dalnolix.app.extensions.makeInvisible
import com.dalnolix.app.extensions.show
import com.dalnolix.app.listeners.AnimatorCallbacks
import com.dalnolix.databinding.RecyclerViewBinding
import com.dalnolix.feed.presentation.answer.rating.EntityGridAdapter
import com.dalnolix.feed.presentation.answer.rating.EntityToRate
import com.dalnolix.feed.presentation.answer.rating.SpacingItemDecoration
import com.dalnolix.feed.presentation.answer.rating.EntityToSelect

class EntityGridView : ConstraintLayout {

    // Reports the last visible position and item count on every scroll.
    class ScrollListener(
        private val manager: GridLayoutManager,
        private val view: EntityGridView,
    ) : RecyclerView.OnScrollListener() {

        /**
         * Also runs with zero deltas after layout passes, so the listener hears, for example,
         * position 8 of 12 items even without a user scroll.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            view.listener?.moveItem(
                manager.findLastVisibleItemPosition(),
                manager.itemCount,
            )
        }
    }

    /**
     * While this is null, every callback from this view is dropped silently.
     */
    var listener: ListBuilderAnswerListener? = null

    lateinit var binding: RecyclerViewBinding
        private set

    /**
     * Reading context in a field initializer works because the superclass constructor has already
     * run.
     */
    private val adapter  = EntityGridAdapter(context,ImageUrlBuilder2())

    private val spacing = DensityUtils.dpToPxInt(4)

    /**
     * In horizontal orientation the span count sets the rows, so items fill three rows and then
     * scroll sideways column by column.
     */
    private val columnCount = 3

    private val animationDuration = 150L

    /**
     * This block runs after the fields above it are set. If it moved above them, setupRecyclerView
     * would read a column count of zero, and the grid manager would reject it.
     */
    init {
        bindView()
        setupRecyclerView()
        // Selections and ratings both reach the listener through setRating, so the listener cannot
        // tell which route produced the entity.
        adapter.setListBuilderListener(object : EntityGridAdapter.ListBuilderListener {

            override fun onEntitySelected(
                entity: EntityToSelect,
                ratingImage: View,
                ratingName: View,
                ratingMask: View,
            ) {
                listener?.setRating(entity)
            }
        })
        adapter.setRatingListener(object : EntityGridAdapter.RatingListener {
            override fun onEntityRated(entity: EntityToRate) {
                listener?.setRating(entity)
            }
        })
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    private fun bindView() {
        // This view is the parent, so the grid and the included panel become its children.
        binding = RecyclerViewBinding.inflate(
            LayoutInflater.from(context),
            this,
        )
    }

    private fun setupRecyclerView() {
        val rv = binding.recyclerView
        val gridLayoutManager = GridLayoutManager(rv.context, columnCount, RecyclerView.HORIZONTAL, false)
        rv.layoutManager = gridLayoutManager
        rv.adapter = adapter
        rv.addItemDecoration(SpacingItemDecoration(spacing))
        rv.addOnScrollListener(ScrollListener(gridLayoutManager,this))
    }

    fun fadeOut() {
        fadeTo(0f).apply {
            duration = animationDuration
            addListener(object : AnimatorCallbacks {
                override fun onAnimationEnd(animation: Animator) {
                    // At alpha zero the view becomes invisible rather than gone, so it keeps its
                    // space in the layout.
                    this@EntityGridView.makeInvisible()
                }
            })
        }.start()
    }

    fun fadeIn() {
        // The view is shown first because fadeOut leaves it invisible, and raising alpha alone
        // would not reveal it.
        show()
        fadeTo(1f).apply {
            duration = animationDuration
        }.start()
    }

    fun bindListeners() {
        binding.recyclerView.hide()
        binding.includedBinding.root.show()
        // The grid stays hidden until setGridItemList runs again.
        binding.includedBinding.actionButton.setOnClickListener { listener?.clear() }
    }

    fun setGridItemList(gridItemList: List<GridItem>) {
        binding.includedBinding.root.hide()
        binding.recyclerView.show()
        adapter.submitItems(gridItemList = gridItemList)
    }
}
