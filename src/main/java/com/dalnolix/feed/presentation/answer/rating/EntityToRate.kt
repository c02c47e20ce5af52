/*
 * Holds one entity for rating with its current rate and image URLs, and answers the RatingItem,
 * RatingQuestion and SectionProvider calls from these fields. rate, transformedUrl and cachedUrl
 * can change, and as a data class its equals and hashCode include them, so changing one changes
 * how the item compares.
 */
package com.dalnolix.feed.presentation.answer.rating

import com.dalnolix.opinion.details.presentation.SectionProvider
import com.dalnolix.opinion.details.presentation.SectionType
import com.dalnolix.survey.question.RatingQuestion
import com.dalnolix.user.presentation.RateType

data class EntityToRate(
    private val uuid: String,
    private val imageUrl: String?,
    private val name: String,
    private val typeName: String,
    private val ratingType: String,
    private var rate: RateType,
    private val imageMasked: Boolean,
    private var transformedUrl: String? = null,
    private var cachedUrl: String? = null
) : RatingItem, RatingQuestion, SectionProvider {

    override fun getLabel() = imageUrl

    override fun getUser() = rate

    override fun setUser(user: RateType) {
        rate = user
    }

    /**
     * Null until setTransformedUrl is called, as the rating cell's callback does.
     */
    override fun getSubtitle() = transformedUrl

    override fun getRatingType() = ratingType

    override fun getUuid() = uuid

    override fun getName(): String {
        return name
    }

    fun getTypeName() = typeName

    fun isImageMasked() = imageMasked

    fun getCachedUrl() = cachedUrl

    fun setCachedUrl(url: String?) {
        cachedUrl = url
    }

    fun setTransformedUrl(url: String?) {
        transformedUrl = url
    }

    override fun getSectionType(): SectionType {
        return SectionType.ENTITY
    }
}
