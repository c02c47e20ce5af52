/*
 * Maps the referral repository's state stream to refer-a-friend promo cards, or to null while no
 * referral link is present.
 */
package com.dalnolix.home.data.widgets.widgetProviders.taskCarousel

import com.dalnolix.home.presentation.HomeCard
import com.dalnolix.refer.data.ReferralRepository
import com.dalnolix.refer.data.ReferralRepository.ReferralState
import java.text.NumberFormat
import kotlinx.coroutines.flow.map

class ReferralCarouselSource(
    private val referralLinkRepository: ReferralRepository,
    private val numberFormat: NumberFormat
) {

    fun observeReferralLink() = referralLinkRepository.stateFlow
        .map { state ->
            when (state) {
                ReferralState.Absent -> null
                is ReferralState.Present -> {
                    state.referralLink.let {
                        // Points and survey count are formatted with the injected NumberFormat, so
                        // grouping follows that instance; for example, an English-locale instance
                        // renders 12345 points as 12,345.
                        HomeCard.PromoCard.ReferFriend(
                            link = it.link,
                            points = numberFormat.format(it.points),
                            surveysCount = numberFormat.format(it.surveysCount)
                        )
                    }
                }
            }
        }
}
