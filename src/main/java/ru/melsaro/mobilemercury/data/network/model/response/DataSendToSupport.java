/*
 * Support-send reply holding only an AccessToken string, which is null when the key is absent.
 */
package ru.melsaro.mobilemercury.data.network.model.response;

import com.google.gson.annotations.SerializedName;

public class DataSendToSupport {

    @SerializedName("AccessToken")
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
