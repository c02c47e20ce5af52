/*
 * DataSetObserver that rebuilds a HorizontalScalableList's children and constraints from its
 * adapter on every change. onChanged removes all views, adds one view per item, clones the layout
 * into the shared ConstraintSet, adds a guideline, connects each item with adapter-built
 * constraints, chains the items horizontally and applies the set. Views must be added before the
 * clone so the set knows their ids. The guideline must exist before items are constrained to
 * chainId. Each step reads the adapter with !!, so a change without an attached adapter throws.
 */
package com.dalnolix.app.presentation

import android.database.DataSetObserver
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.dalnolix.app.extensions.DensityUtils
import com.dalnolix.feed.presentation.answer.rating.rate.RatingIconConstraints

class HorizontalChainObserver(
    private val parentLayout: HorizontalScalableList,
    private val set: ConstraintSet
) : DataSetObserver() {

    companion object {
        /**
         * Computed once, when the companion loads; it is the guideline's 48 dp inset from the
         * bottom of the layout.
         */
        private val guidelineOffset = DensityUtils.dpToPxInt(48)
    }

    /**
     * Serves as the guideline's id and is generated once per observer, so every rebuild reuses the
     * same id.
     */
    private val chainId = View.generateViewId()

    private fun addItemViews() {
        repeat(parentLayout.adapter!!.count) {
            // A null convert view means nothing is reused, so each change creates every item view
            // anew.
            parentLayout.addItemView(parentLayout.adapter!!.getView(it, null, parentLayout))
        }
    }

    private fun applyConstraint(constraint: RatingIconConstraints.ItemConstraint) {
        set.connect(
            constraint.startID,
            constraint.startSide,
            constraint.endID,
            constraint.endSide,
            constraint.margin
        )
    }

    private fun createChain() {
        val chain = parentLayout.adapter!!.chain

        set.createHorizontalChain(
            chain.leftId,
            chain.leftSide,
            chain.rightId,
            chain.rightSide,
            chain.chainIds.toIntArray(),
            chain.weights.toFloatArray(),
            chain.style
        )
    }

    private fun constrainItem(index: Int, view: View) {
        val constraints = parentLayout.adapter!!.createConstraints(index, 0, 0, 0, chainId)

        with(constraints) {
            applyConstraint(start)
            applyConstraint(bottom)
            applyConstraint(end)
            applyConstraint(top)
        }

        // Height follows width at 1:1, which makes each item square.
        set.setDimensionRatio(view.id, "H, 1:1")
    }

    private fun createGuideline() {
        set.create(chainId, ConstraintSet.HORIZONTAL_GUIDELINE)
        set.setGuidelineEnd(chainId, guidelineOffset)
    }

    override fun onChanged() {
        parentLayout.removeAllViews()
        addItemViews()
        set.clone(parentLayout)
        createGuideline()
        parentLayout.getItemViews().forEachIndexed(::constrainItem)

        createChain()
        set.applyTo(parentLayout)

        parentLayout.isEnabled = parentLayout.adapter!!.isEnabled()
    }

    override fun onInvalidated() {
    }
}
