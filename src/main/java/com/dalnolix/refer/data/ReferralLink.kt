package com.dalnolix.refer.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Domain model for a referral link.
 *
 * @property link The referral link URL.
 * @property surveysCount The number of surveys referrals need to complete to activate the referral.
 * @property points The number of points earned when a referral activates.
 */
@JsonClass(generateAdapter = true)
data class ReferralLink(
    @Json(name = "link") val link: String,
    @Json(name = "referral_activation_surveys") val surveysCount: Int,
    @Json(name = "referral_bonus") val points: Int
)
