package com.dalnolix.opinion.search.presentation

import com.dalnolix.opinion.db.Opinion
import com.dalnolix.search.SearchResult
import com.dalnolix.user.presentation.RateType

class PersonalDetailsUiStateProvider {
    /**
     * A missing image gives a null URL and an unmasked image.
     */
    fun createOpinionSection(opinions: Opinion, rate: RateType) =
        SearchResult(
            SearchResult.ItemType.ENTITY_OPINIONS,
            opinions.entity.uuid,
            opinions.entity.image?.url,
            name = opinions.entity.name,
            description = opinions.entity.type.title,
            rate = rate,
            isMaskedImage = opinions.entity.image?.masked ?: false
        )
}
