/*
 * Base response payload that carries only the AccessToken key and is extended by other payloads.
 */
package ru.melsaro.mobilemercury.data.network.model.response;

import com.google.gson.annotations.SerializedName;

public class Data {

    /**
     * Protected so that subclasses such as DataGetAppSetting share this field.
     */
    @SerializedName("AccessToken")
    protected String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
