/*
 * Custom layout that inflates a placeholder item and fills its image, header and optional
 * subheader from XML attributes. The binding property is initialised before any constructor body
 * runs, so applyAttributes can read the attributes and then bind them straight into the views.
 */
package com.dalnolix.account.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnolix.DrawableResources
import com.dalnolix.OpinionRepository
import com.dalnolix.app.extensions.hide
import com.dalnolix.app.extensions.show
import com.dalnolix.databinding.OpinionAgreeItemBinding
import kotlin.properties.Delegates

class PlaceholderView : ConstraintLayout {

    private var imageResource: Int by Delegates.notNull()
    private lateinit var headerText: String
    private var subheaderText: String? = null

    /**
     * This constructor reads no attributes, so content is never bound and the fields stay unset.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyAttributes(attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        applyAttributes(attrs)
    }

    val binding = OpinionAgreeItemBinding.inflate(LayoutInflater.from(context), this)

    private fun applyAttributes(attributeSet: AttributeSet) {
        // With no default style, the image falls back to
        // DrawableResources.defaultPlaceholderImage, a missing header becomes empty text, and a
        // missing subheader stays null.
        context.theme.obtainStyledAttributes(
            attributeSet,
            OpinionRepository.placeholderView,
            0, 0
        ).apply {
            try {
                imageResource =
                    getResourceId(OpinionRepository.placeholderViewImage, DrawableResources.defaultPlaceholderImage)

                headerText = getString(OpinionRepository.placeholderViewHeaderText) ?: ""

                subheaderText = getString(OpinionRepository.placeholderViewSubheaderText)
            } finally {
                // recycle runs in finally, so the TypedArray is released even if a read throws.
                recycle()
            }
        }
        bindContent()
    }

    private fun bindContent() {

        // Reads the notNull and lateinit fields, which applyAttributes has set just before calling
        // this.
        binding.image.setImageDrawable(context.getDrawable(imageResource))
        binding.header.text = headerText

        // The subheader is only shown when the attribute was set
        subheaderText?.let {
            binding.subheader.text = it
            binding.subheader.show()
        } ?: binding.subheader.hide()
    }
}
