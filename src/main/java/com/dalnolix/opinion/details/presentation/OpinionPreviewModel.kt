/*
 * Holds the data for one opinion row and reports itself as the OPINION section type.
 */
package com.dalnolix.opinion.details.presentation

data class OpinionPreviewModel(
    val uuid: String,
    val avatarUrl: String?,
    val ratingLottieFile: String?,
    val author: String,
    val time: String,
    val opinion: String,
    val responses: Int,
    val myOpinion: Boolean = false,
    var avatarUrlTransformed: String? = null
) : SectionProvider {
    override fun getSectionType(): SectionType = SectionType.OPINION
}
