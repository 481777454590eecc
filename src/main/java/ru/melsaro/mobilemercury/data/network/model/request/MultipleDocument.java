/*
 * Request item that pairs a document UUID with a total volume and a current volume, all sent by
 * Gson under the capitalized keys in the SerializedName annotations. Instances come from the
 * three-argument constructor or from setters, and nothing here checks how currentVolume relates to
 * volume.
 */
package ru.melsaro.mobilemercury.data.network.model.request;

import com.google.gson.annotations.SerializedName;

public class MultipleDocument {

    /**
     * The JSON key is fixed by the annotation, so renaming the Java field leaves the wire format
     * unchanged.
     */
    @SerializedName("DocumentUuid")
    private String documentUuid;

    @SerializedName("Volume")
    private double volume;

    @SerializedName("CurrentVolume")
    private double currentVolume;

    /**
     * Leaves the UUID null and both volumes at 0.0 until setters run.
     */
    public MultipleDocument() {

    }

    public MultipleDocument(String documentUuid, double volume, double currentVolume) {
        this.documentUuid = documentUuid;
        this.volume = volume;
        this.currentVolume = currentVolume;
    }

    public String getDocumentUuid() {
        return documentUuid;
    }

    public void setDocumentUuid(String documentUuid) {
        this.documentUuid = documentUuid;
    }

    public double getVolume() {
        return volume;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public double getCurrentVolume() {
        return currentVolume;
    }

    public void setCurrentVolume(double currentVolume) {
        this.currentVolume = currentVolume;
    }
}
