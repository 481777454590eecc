/*
 * Sign-in response payload that Gson fills with an access token, a list of Enterprise entries, two
 * counters and several flags. Each value has only a getter, so callers can read it but cannot set
 * it after parsing. A key missing from the JSON leaves the token and list null, the counters 0 and
 * the flags false.
 */
package ru.melsaro.mobilemercury.data.network.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataAfterSignIn {

    @SerializedName("AccessToken")
    private String accessToken;

    @SerializedName("Enterprises")
    private List<Enterprise> enterprises;

    @SerializedName("ExpiryCount")
    private int expiryCount;

    @SerializedName("IsFirstInDay")
    private boolean isFirstInDay;

    @SerializedName("IsSentPaymentNotification")
    private boolean isSentPaymentNotification;

    @SerializedName("IsAdmin")
    private boolean isAdmin;

    @SerializedName("IsTrial")
    private boolean isTrial;

    /**
     * Read separately from isTrial; nothing here ties the day count to the trial flag.
     */
    @SerializedName("TrialDaysCount")
    private int trialDaysCount;

    public boolean isTrial() {
        return isTrial;
    }

    public int getTrialDaysCount() {
        return trialDaysCount;
    }

    public boolean isFirstInDay() {
        return isFirstInDay;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Returns the parsed list itself, or null when the Enterprises key is absent.
     */
    public List<Enterprise> getEnterprises() {
        return enterprises;
    }

    public int getExpiryCount() {
        return expiryCount;
    }

    public boolean isSentPaymentNotification() {
        return isSentPaymentNotification;
    }
}
