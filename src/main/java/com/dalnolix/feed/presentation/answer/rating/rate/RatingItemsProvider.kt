package com.dalnolix.feed.presentation.answer.rating.rate

import android.content.Context
import com.dalnolix.AppStrings
import com.dalnolix.DrawableResources
import com.dalnolix.entity.data.RatingConfigResponse
import com.dalnolix.features.RatingConfigStore
import com.dalnolix.feed.presentation.answer.rating.RatingType
import com.dalnolix.user.presentation.RateType
import com.dalnolix.user.presentation.RatingIcon

/**
 * Provider for rating items based on type.
 */
class RatingItemsProvider(
    private val viewIdProvider: ViewIdGenerator,
    private val ratingConfigRepository: RatingConfigStore,
    private val context: Context,
) {
    private val halfWeight = 0.5f

    private val imgYes: Int get() = DrawableResources.ratingYes
    private val imgNo: Int get() = DrawableResources.ratingNo
    private val imgUnsureAttitude: Int get() = DrawableResources.ratingUnsureAttitude
    private val imgUnsureOpinion: Int get() = DrawableResources.ratingUnsureOpinion
    private val imgOld: Int get() = DrawableResources.ratingOld

    /**
     * Id of the attitude option that is left out when the caller asks to exclude it.
     */
    private val systemRatingIndex: Int get() = 4

    /**
     * Display order is list order, not id order, so id 4 sits third. The strings are read once, on
     * first access.
     */
    val attitudeOptions by lazy {
        listOf(
            RateType.Rated(0, imgNo, context.resources.getString(AppStrings.attitudeRating0)),
            RateType.Rated(1, imgUnsureOpinion, context.resources.getString(AppStrings.attitudeRating1)),
            RateType.Rated(4, imgOld, context.resources.getString(AppStrings.attitudeRating4)),
            RateType.Rated(2, imgYes, context.resources.getString(AppStrings.attitudeRating2)),
            RateType.Rated(3, imgUnsureAttitude, context.resources.getString(AppStrings.attitudeRating3)),
        )
    }

    val opinionOptions by lazy {
        listOf(
            RateType.Rated(-2, imgNo, context.resources.getString(AppStrings.opinionRatingMinus2)),
            RateType.Rated(-1, imgUnsureOpinion, context.resources.getString(AppStrings.opinionRatingMinus1)),
            RateType.Rated(1, imgYes, context.resources.getString(AppStrings.opinionRatingPlus1)),
            RateType.Rated(2, imgUnsureAttitude, context.resources.getString(AppStrings.opinionRatingPlus2))
        )
    }

    /**
     * Build attitude rating items. When excludeSystemRatingAtIndex is true,
     * the option with id 4 is omitted from the list.
     */
    private fun buildAttitudeItems(excludeSystemRatingAtIndex: Boolean): List<RatingIcon> {
        // With the flag false every option is kept. With it true, only the option whose id is 4 is
        // dropped.
        return attitudeOptions
            .filter { !excludeSystemRatingAtIndex || it.id != systemRatingIndex }
            .map { it.toUiModel() }
    }

    /**
     * Every call takes a new id from viewIdProvider, so building the same list twice gives
     * different selection ids.
     */
    private fun RateType.Rated.toUiModel(): RatingIcon =
        RatingIcon(
            type = this,
            id = viewIdProvider.nextId(),
            weight = halfWeight,
        )

    private suspend fun loadRatingItems(type: String): List<RatingIcon> {
        // getValue throws NoSuchElementException when the loaded config has no entry for this
        // type.
        return ratingConfigRepository.loadRatingConfig().getValue(type)
            .sortedWith(RatingConfigComparator())
            .map {
                RateType.Rated(
                    it.id,
                    resId("ic_${it.image}"),
                    it.label
                ).toUiModel()
            }
    }

    /**
     * Gets rating items for the given type.
     *
     * @param type The rating type
     * @param excludeSystemRatingOption When true and type is ATTITUDE_RATING, the option
     *   with id 4 is omitted from the list.
     * @throws IllegalArgumentException if the type is not a known rating type
     */
    suspend fun getRatingItems(type: String, excludeSystemRatingOption: Boolean): List<RatingIcon> =
        when (RatingType.fromRawType(type)) {
            // fromRawType returns null for an unknown raw type, which is reported as an
            // unsupported type.
            null -> throw IllegalArgumentException("Type $type not supported")
            RatingType.ATTITUDE_RATING -> buildAttitudeItems(excludeSystemRatingOption)
            RatingType.OPINION_RATING -> opinionOptions.map { it.toUiModel() }
            else -> loadRatingItems(type)
        }

    private fun resId(name: String): Int =
        context.resources.getIdentifier(name, "drawable", context.packageName)

    /**
     * Sorts by order, lowest first.
     */
    private class RatingConfigComparator : Comparator<RatingConfigResponse> {
        override fun compare(o1: RatingConfigResponse, o2: RatingConfigResponse): Int =
            compareValues(o1.order, o2.order)
    }
}
