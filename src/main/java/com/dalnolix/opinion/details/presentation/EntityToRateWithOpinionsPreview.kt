/*
 * Pairs the rateable entity with the opinion rows built for it.
 */
package com.dalnolix.opinion.details.presentation

import com.dalnolix.feed.presentation.answer.rating.EntityToRate

data class EntityToRateWithOpinionsPreview(
    val entityToRate: EntityToRate,
    val opinions: List<OpinionPreviewModel>,
)
