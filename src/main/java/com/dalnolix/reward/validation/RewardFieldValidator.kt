/*
 * Decides whether a field value is acceptable, locally for a first empty value or otherwise
 * through the redeem service, and returns the outcome as a Single of ValidationState.
 */
package com.dalnolix.reward.validation

import io.reactivex.Single
import com.dalnolix.onboarding.auth.passwordless.ErrorMessageResolver
import com.dalnolix.reward.data.RewardRedeemApi
import com.dalnolix.reward.validation.ValidationState.Invalid
import com.dalnolix.reward.validation.ValidationState.Valid
import java.util.LinkedHashSet

class RewardFieldValidator(
    private val rewardService: RewardRedeemApi,
    private val exceptionHandler: ErrorMessageResolver
) {

    /**
     * Ids are added on every call and never removed, so after a field's first validation even an
     * empty value is sent to the service.
     */
    private val pendingFieldIds = LinkedHashSet<String>()

    fun validate(fieldId: String, validationType: String, value: String?, prefix: String?): Single<ValidationState> {
        // The first blank (or prefix-only) value of a field is marked invalid without asking the service.
        return if (
            pendingFieldIds.contains(fieldId).not() &&
                (value.isNullOrEmpty() || (prefix != null && prefix == value))
        ) {
            pendingFieldIds.add(fieldId)
            Single.just<ValidationState>(Invalid(fieldId))
        } else {
            pendingFieldIds.add(fieldId)
            // A completed call maps to Valid, and any error becomes Invalid with the resolver's
            // message, so the returned Single does not fail; a null value is sent as an empty
            // string.
            rewardService
                .redeemByIds(validationType, value ?: "")
                .toSingleDefault<ValidationState>(Valid(fieldId))
                .onErrorReturn { toInvalidState(fieldId, it) }
        }
    }

    private fun toInvalidState(fieldId: String, it: Throwable) =
        Invalid(fieldId, exceptionHandler.getErrorMessage(it))
}
