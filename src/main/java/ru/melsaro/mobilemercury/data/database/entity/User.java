/*
 * Room entity for an account record: login and token, organisation name, trial flag and trial day
 * count, admin flag, device id, an expiry count and a payment-reminder flag. It is a plain bean
 * whose getter and setter pairs Room reads and writes column by column. It is a separate class
 * from ru.melsaro.mobilemercury.data.users.User, which NetworkApi sends to the user endpoints, so
 * changes here do not alter those request bodies.
 */
package ru.melsaro.mobilemercury.data.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class User {

    /**
     * With autoGenerate, an id of 0 on insert is replaced by a new key, so a freshly built User
     * should leave id unset.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;
    /**
     * A User built with the default constructor has null login, token, orgName and deviceId until
     * the setters are called, so readers of a partly filled row must expect nulls.
     */
    @ColumnInfo(name = "login")
    private String login;
    @ColumnInfo(name = "token")
    private String token;
    @ColumnInfo(name = "org_name")
    private String orgName;
    /**
     * The field keeps the is prefix while its accessors drop it (isTrial and setTrial). The
     * explicit column name pins the stored name to is_trial whatever the accessor naming, and the
     * other is_ columns are pinned the same way.
     */
    @ColumnInfo(name = "is_trial")
    private boolean isTrial;
    @ColumnInfo(name = "trial_days_count")
    private int trialDaysCount;
    @ColumnInfo(name = "is_first_in_day")
    private boolean isFirstInDay;
    @ColumnInfo(name = "is_admin")
    private boolean isAdmin;
    @ColumnInfo(name = "device_id")
    private String deviceId;
    /**
     * Plain int with no range check; negative or zero values are stored as given.
     */
    @ColumnInfo(name = "expiry_count")
    private int expiryCount;
    @ColumnInfo(name = "is_send_payment_reminder")
    private boolean isSendPaymentReminder;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public boolean isTrial() {
        return isTrial;
    }

    public void setTrial(boolean trial) {
        isTrial = trial;
    }

    public int getTrialDaysCount() {
        return trialDaysCount;
    }

    public void setTrialDaysCount(int trialDaysCount) {
        this.trialDaysCount = trialDaysCount;
    }

    public boolean isFirstInDay() {
        return isFirstInDay;
    }

    public void setFirstInDay(boolean firstInDay) {
        isFirstInDay = firstInDay;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getExpiryCount() {
        return expiryCount;
    }

    public void setExpiryCount(int expiryCount) {
        this.expiryCount = expiryCount;
    }

    public boolean isSendPaymentReminder() {
        return isSendPaymentReminder;
    }

    public void setSendPaymentReminder(boolean sendPaymentReminder) {
        isSendPaymentReminder = sendPaymentReminder;
    }
}
