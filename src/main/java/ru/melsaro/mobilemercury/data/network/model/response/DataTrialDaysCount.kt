/*
 * Gson response giving the trial length in days together with an access token.
 */
package ru.melsaro.mobilemercury.data.network.model.response

import com.google.gson.annotations.SerializedName

class DataTrialDaysCount(
    @SerializedName("TrialDaysCount")
    val trialDaysCount: Int,
    @SerializedName("AccessToken")
    val accessToken: String
)
