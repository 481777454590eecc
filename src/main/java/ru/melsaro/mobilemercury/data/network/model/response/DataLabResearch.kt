/*
 * Gson response that carries a laboratory research list together with an access token.
 */
package ru.melsaro.mobilemercury.data.network.model.response

import com.google.gson.annotations.SerializedName

class DataLabResearch(
    @SerializedName("LaboratoryResearchList")
    val labResearches: List<LabResearch>,
    @SerializedName("AccessToken")
    val accessToken: String
)
