/*
 * Merges the user's points with the cheapest reward price into display values for a
 * redeem-progress view. combineLatest emits nothing until both streams have emitted once, then
 * recomputes the values whenever either changes. Each subscriber to getState collects both
 * underlying flows on its own.
 */
package com.dalnolix.account.presentation.redeemprogress

import io.reactivex.Observable
import kotlinx.coroutines.rx2.asObservable
import com.dalnolix.AppStrings
import com.dalnolix.DrawableResources
import com.dalnolix.PluralStrings
import com.dalnolix.app.RewardStateProvider
import com.dalnolix.app.presentation.BalanceMessage
import com.dalnolix.app.presentation.SliderValues
import com.dalnolix.reward.RewardProgressCalculator
import com.dalnolix.user.domain.ObservePointsUseCase
import java.text.NumberFormat

class RedeemProgressSource(
    redeemProgressCalculator: RewardProgressCalculator,
    pointsGetter: ObservePointsUseCase,
    cheapestRewardPriceGetter: RewardStateProvider,
    numberFormat: NumberFormat,
) {
    private val combinedState: Observable<RedeemProgressValues> = Observable.combineLatest(
        pointsGetter.observePoints().asObservable(),
        cheapestRewardPriceGetter.rewardState.asObservable()
    ) { balance, cheapestRewardPrice ->
        setValues(numberFormat, redeemProgressCalculator, balance, cheapestRewardPrice)
    }

    private fun setValues(
        numberFormat: NumberFormat,
        redeemProgressCalculator: RewardProgressCalculator,
        balance: Long,
        cheapestRewardPrice: Long,
    ): RedeemProgressValues {
        // For example, a price of 500 and a balance of 320 leave 180, which selects the Regular
        // message with "180"; a balance of 600 gives -100 and the plural message.
        val amountStillNeeded = cheapestRewardPrice - balance
        val balanceStatus: BalanceMessage = if (amountStillNeeded > 0) {
            BalanceMessage.Regular(
                numberFormat.format(amountStillNeeded),
                AppStrings.notEnoughBalanceMessage
            )
        } else {
            BalanceMessage.Plurals(
                numberFormat.format(balance),
                PluralStrings.enoughBalanceMessagePlural,
                balance.toInt()
            )
        }
        val title = AppStrings.redeemProgressTitle
        val icon = DrawableResources.redeemProgressIcon
        // The slider works in thousandths of the full progress.
        val progress =
            (redeemProgressCalculator.progressFraction(balance, cheapestRewardPrice) * 1000).toInt()

        // The maximum of 1000 matches the scale above; a fraction of 0.6405 gives 640, since toInt
        // truncates.
        val sliderValues = SliderValues(progress, 1000, numberFormat, balance)
        // The field order must match RedeemProgressValues; the null fills
        // enoughBalanceMessageResId, while the two message ids are passed along beside the chosen
        // balanceStatus.
        return RedeemProgressValues(
            balance,
            amountStillNeeded,
            sliderValues,
            balanceStatus,
            icon,
            title,
            null,
            AppStrings.notEnoughBalanceMessage,
            PluralStrings.enoughBalanceMessagePlural
        )
    }

    fun getState(): Observable<RedeemProgressValues> = combinedState
}
