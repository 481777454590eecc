/*
 * Gson request body that names one document by its GUID.
 */
package ru.melsaro.mobilemercury.data.network.model.request

import com.google.gson.annotations.SerializedName

class ParamsAddInfoVsd(
    @SerializedName("DocumentGuid")
    val guid: String
)
