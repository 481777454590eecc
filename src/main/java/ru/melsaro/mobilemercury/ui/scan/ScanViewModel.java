/*
 * Parcelable outcome of one scan: a validity flag and the extracted value, carried back to the
 * caller in an Intent extra. writeToParcel and the Parcel constructor must keep the same field
 * order, string then byte, or the values read back shift.
 */
package ru.melsaro.mobilemercury.ui.scan;

import android.os.Parcel;
import android.os.Parcelable;

public class ScanViewModel implements Parcelable {

    /**
     * Stays null until setResult is called; Parcel's writeString and readString carry a null
     * through unchanged.
     */
    private String result;
    private boolean isValid;

    public ScanViewModel() {
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }

    public static final Creator<ScanViewModel> CREATOR = new Creator<ScanViewModel>() {
        @Override
        public ScanViewModel createFromParcel(Parcel in) {
            return new ScanViewModel(in);
        }

        @Override
        public ScanViewModel[] newArray(int size) {
            return new ScanViewModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(result);
        // The flag is written as byte 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte((byte) (isValid ? 1 : 0));
    }

    protected ScanViewModel(Parcel in) {
        result = in.readString();
        isValid = in.readByte() != 0;
    }
}
