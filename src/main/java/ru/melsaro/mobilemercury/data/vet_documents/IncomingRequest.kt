/*
 * Names one document by UUID, with its Volume and CurrentVolume figures, for an incoming call.
 * Lists of these also feed multiIncoming.
 */
package ru.melsaro.mobilemercury.data.vet_documents

import com.google.gson.annotations.SerializedName

class IncomingRequest(
    @SerializedName("DocumentUuid")
    val documentUuid: String,
    @SerializedName("Volume")
    val volume: Double,
    @SerializedName("CurrentVolume")
    val currentVolume: Double
)
