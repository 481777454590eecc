/*
 * One enterprise entry with guid, name and address strings, the element type of the Enterprises
 * list in DataAfterSignIn. Gson can fill it through the no-argument constructor, or code can build
 * it with the three-argument constructor and change it through setters.
 */
package ru.melsaro.mobilemercury.data.network.model.response;

import com.google.gson.annotations.SerializedName;

public class Enterprise {

    @SerializedName("Guid")
    private String guid;

    @SerializedName("Name")
    private String name;

    @SerializedName("Address")
    private String address;

    /**
     * Leaves all three fields null, which is the state Gson starts from before filling them.
     */
    public Enterprise() {

    }

    public Enterprise(String guid, String name, String address) {
        this.guid = guid;
        this.name = name;
        this.address = address;
    }

    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Setters let a caller edit an entry after parsing.
     */
    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
