/*
 * App-setting payload that inherits AccessToken from Data and adds two integer settings, each 0
 * when its key is absent.
 */
package ru.melsaro.mobilemercury.data.network.model.response;

import com.google.gson.annotations.SerializedName;

public class DataGetAppSetting extends Data{

    /**
     * The field name differs from its JSON key DaysCountForShowVsd.
     */
    @SerializedName("DaysCountForShowVsd")
    private int dayCount;

    @SerializedName("AcceptedVsdCount")
    private int acceptedVsdCount;

    public int getDayCount() {
        return dayCount;
    }

    public int getAcceptedVsdCount() {
        return acceptedVsdCount;
    }
}
