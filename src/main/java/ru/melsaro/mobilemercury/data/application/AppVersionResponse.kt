/*
 * Response payload describing a published app version, with Gson filling each property from its
 * capitalized JSON key.
 */
package ru.melsaro.mobilemercury.data.application

import com.google.gson.annotations.SerializedName

class AppVersionResponse(@SerializedName("VersionCode") val versionCode: Int,
                         @SerializedName("VersionName") val versionName: String,
                         @SerializedName("PublishDate") val publishDate: String)
