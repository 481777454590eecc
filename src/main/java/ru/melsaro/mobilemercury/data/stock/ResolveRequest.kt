/*
 * Gson-mapped request body naming an enterprise and the list of document UUIDs to resolve.
 */
package ru.melsaro.mobilemercury.data.stock

import com.google.gson.annotations.SerializedName

class ResolveRequest(
        @SerializedName("EnterpriseGuid") val enterpriseGuid: String,
        @SerializedName("DocumentUuidList") val documentUuid: List<String>
)
