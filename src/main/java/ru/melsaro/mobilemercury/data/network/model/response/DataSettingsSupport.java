/*
 * Support contact settings with a Phone string and a Mode string, each null when the response
 * omits it.
 */
package ru.melsaro.mobilemercury.data.network.model.response;

import com.google.gson.annotations.SerializedName;

public class DataSettingsSupport {

    @SerializedName("Phone")
    private String phone;

    @SerializedName("Mode")
    private String mode;

    public String getPhone() {
        return phone;
    }

    public String getMode() {
        return mode;
    }
}
