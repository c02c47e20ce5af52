/*
 * Builds a collapsible picker: a header with label, icon and arrow over a scrollable list of rows
 * built from a map of SectionItem. setSections fills the rows, passes a container height based on
 * the row count to SectionAnimations, and sets up the hidden starting state. Tapping the header
 * toggles the list; tapping a row collapses it and reports that item's id to the
 * SectionPickerListener. Expand and collapse animate the scroll view and list together with an
 * arrow rotation, and selectSection updates the header and the highlighted row by key.
 */
package com.dalnolix.daily.presentation.results.weighted.picker

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.dalnolix.app.extensions.DimensionUtils
import com.dalnolix.app.extensions.ViewAnimationUtils
import com.dalnolix.app.extensions.ViewGroupUtils
import com.dalnolix.daily.presentation.results.weighted.SectionItem
import com.dalnolix.databinding.SectionItemBinding
import com.dalnolix.databinding.SectionPickerBinding
import com.dalnolix.mobile.online.R

@StabilityInferred(parameters = 0)
class SectionPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr,
) {

    // region Private
    // Properties
    private val opaqueAlpha: Float = 1f
    /**
     * The dp value is rounded to whole pixels before negation; rows sit this far up while hidden.
     */
    private val hiddenOffset: Float = -DimensionUtils.dpToPxInt(16).toFloat()
    private val animationDuration: Long = 50
    private var sectionListener: SectionPickerListener? = null
    private var selectedKey: String? = null
    private var expanded: Boolean = false
    /**
     * Never reassigned here, so applyInitialState gives the scroll view a height of 0; the
     * expanded height reaches SectionAnimations through setContainerHeight.
     */
    private var containerHeight: Int = 0
    /**
     * Evaluated once at construction: 3 when ViewAnimationUtils.isWideLayout reports true,
     * otherwise 6.
     */
    private var maxVisibleItems: Int = if (ViewAnimationUtils.isWideLayout(this)) 3 else 6
    /**
     * Alpha at which applyInitialState starts the scroll view and every row.
     */
    private var contentAlpha: Float = 0f
    private var currentAnimator: Animator? = null
    /**
     * Row views by section key, rebuilt by populateSections and used to flip isSelected.
     */
    private val sectionViews: MutableMap<String, View> = HashMap()
    private var sections: Map<String, SectionItem>? = null
    /**
     * The Float and Int fields are passed by value, so later changes to them never reach this
     * object.
     */
    private val animations = SectionAnimations(
        contentAlpha,
        opaqueAlpha,
        containerHeight,
        0,
        animationDuration,
        hiddenOffset,
    )

    lateinit var binding: SectionPickerBinding
        private set
    // endregion

    // region Init
    init {
        // Order matters: applyColors reads binding, which inflateViewAndBinding assigns.
        inflateViewAndBinding()
        applyColors()
    }
    // endregion

    // region Public

    fun setSections(sectionMap: Map<String, SectionItem>) {
        this.sections = sectionMap
        // Each call reinstalls the header listener, undoing an earlier setClickable(false).
        binding.header.root.setOnClickListener { toggle() }
        populateSections(sectionMap)
        setMaxContainerHeight(sectionMap.size)
        // Runs after populateSections so the new rows get the hidden alpha and offset.
        applyInitialState()
    }

    fun setInteractionListener(listener: SectionPickerListener) {
        sectionListener = listener
    }

    fun collapse() {
        expanded = false
        sectionListener?.onCollapsed()
        animateCollapse()
        // The arrow turns from 180 to 360 degrees here, and expand uses the reverse range, so the
        // two alternate.
        animateRotation(180f, 360f)
    }

     /**
      * Same state change as collapse, minus the listener callback and arrow rotation.
      */
     fun collapseQuietly() {
        expanded = false
        animateCollapse()
    }

     fun expand() {
        expanded = true
        sectionListener?.onExpanded()
        animateExpand()
        animateRotation(360f, 180f)
    }

     fun selectSection(sectionKey: String) {
        // Requires setSections first and a key present in the map, otherwise the !! throws.
        bindHeaderLabel(sections!![sectionKey]!!)
        // Runs before selectedKey changes so highlightSection can still clear the previous row.
        highlightSection(sectionKey)
        selectedKey = sectionKey
        binding.header.icon.setImageDrawable(ContextCompat.getDrawable(context, sections!![sectionKey]!!.iconRes))
    }

    override fun setClickable(clickable: Boolean) {
        super.setClickable(clickable)
        // With clicking disabled the header has no listener, so tapping cannot toggle the picker.
        if (clickable) binding.header.root.setOnClickListener { toggle() } else binding.header.root.setOnClickListener(null)
    }
    // endregion

    // region Private

    private fun inflateViewAndBinding() {
        // The two-argument inflate places the layout inside this ConstraintLayout.
        binding = SectionPickerBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    }

    private fun animateRotation(from: Float, to: Float) {
        // Each call starts a new animator from the given angle without stopping one already
        // running.
        val animator = ObjectAnimator.ofFloat(binding.arrow, ROTATION, from, to)
        animator.start()
    }

    private fun bindHeaderLabel(section: SectionItem) {
        binding.header.label.text = section.title
    }

    private fun bindSectionLabel(section: SectionItem, sectionView: View) {
        val label = sectionView.findViewById<TextView>(R.id.label)
        label.text = section.title
    }

    private fun onSectionSelected(sectionKey: String) {
        collapse()
        // Reports SectionItem.id, not the map key; the header is not changed here.
        sectionListener?.onSectionSelected(sections!![sectionKey]!!.id)
    }

    private fun populateSections(sections: Map<String, SectionItem>) {
        // Clearing first makes a repeated setSections replace the rows rather than append to them.
        binding.list.removeAllViews()
        sectionViews.clear()
        sections.forEach { (key, section) ->
            val view = SectionItemBinding.inflate(LayoutInflater.from(context))
            val icon = view.root.findViewById<ImageView>(R.id.icon)
            icon.setImageDrawable(
                ContextCompat.getDrawable(icon.context,
                    section.iconRes
                )
            )
            binding.list.addView(view.root)
            sectionViews[key] = view.root
            bindSectionLabel(section, view.root)
            view.root.setOnClickListener { onSectionSelected(key) }
        }
    }

    private fun highlightSection(newSectionKey: String) {
        val oldSectionKey = selectedKey
        // The previous row is cleared only if one was selected; a key missing from sectionViews
        // throws.
        if (oldSectionKey != null) sectionViews[oldSectionKey]!!.isSelected = false
        sectionViews[newSectionKey]!!.isSelected = true
    }

    private fun applyInitialState() {
        binding.scrollView.apply {
            alpha = contentAlpha
            // With containerHeight at 0, the list takes no space until expanded.
            layoutParams = layoutParams.apply { height = containerHeight }
        }
        ViewGroupUtils.children(binding.list).forEach {
            it.alpha = contentAlpha
            it.translationY = hiddenOffset
        }
    }

    private fun applyColors() {
        binding.header.apply {
            label.setTextColor(ContextCompat.getColor(context, R.color.blueberry_1100))
            icon.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.blueberry_1100))
        }
    }

    private fun animateCollapse() {
        // Only the scroll collapse animator is kept, so animateExpand can strip its listeners.
        currentAnimator = animations.collapseScroll(binding.scrollView)
        val set = AnimatorSet().apply {
            playTogether(currentAnimator, animations.collapseList(binding.list))
        }
        set.start()
    }

    private fun animateExpand() {
        currentAnimator?.removeAllListeners()
        ViewAnimationUtils.clearAnimations(binding.scrollView)
        val set = AnimatorSet()
        set.playTogether(
            animations.expandScroll(binding.scrollView),
            animations.expandList(binding.list),
        )
        set.start()
    }

    private fun setMaxContainerHeight(sectionCount: Int) {
        val sectionHeight: Int = resources.getDimensionPixelSize(R.dimen.item_section_in_picker_height)
        // With row height h, 4 sections give 4h; 10 sections cap at 6h, or 3h on a wide layout,
        // and the rest scroll.
        animations.setContainerHeight(if (sectionCount <= maxVisibleItems) sectionCount * sectionHeight
        else maxVisibleItems * sectionHeight)
    }

    private fun setSpeedForExpand(animationView: LottieAnimationView) {
        // Flips direction only when playing backward, so repeated calls leave it playing forward.
        if (animationView.speed < 0) animationView.reverseAnimationSpeed()
    }

    private fun setSpeedForCollapse(animationView: LottieAnimationView) {
        if (animationView.speed > 0) animationView.reverseAnimationSpeed()
    }

    private fun toggle() {
        // The expanded flag picks the direction, so header taps alternate between the two.
        if (expanded) collapse() else expand()
    }

    // endregion
}
