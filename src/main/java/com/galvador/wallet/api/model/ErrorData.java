/*
 * Carries an error code and message from a JSON error body read through Gson, and can travel as a
 * Parcelable. The two strings are written to the Parcel as code then message. The private
 * constructor that CREATOR calls reads them back in the same order. LoginActivatePlanError extends
 * this class to add a contract id and checks for particular codes.
 */
package com.galvador.wallet.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang3.builder.HashCodeBuilder;

import com.google.gson.annotations.SerializedName;

public class ErrorData implements Parcelable {

    @SerializedName("errorCode")
    private String errorCode;

    @SerializedName("errorMessage")
    private String errorMessage;

    public static final Creator<ErrorData> CREATOR = new Creator<ErrorData>() {
        @Override
        public ErrorData createFromParcel(Parcel parcel) {
            return new ErrorData(parcel);
        }

        @Override
        public ErrorData[] newArray(int i) {
            return new ErrorData[i];
        }
    };

    /**
     * Both fields are compared null-safely, so two instances with a null code and a null message
     * are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ErrorData)) return false;

        ErrorData errorData = (ErrorData) o;

        if (getErrorCode() != null ? !getErrorCode().equals(errorData.getErrorCode()) : errorData.getErrorCode() != null)
            return false;
        return getErrorMessage() != null ? getErrorMessage().equals(errorData.getErrorMessage()) : errorData.getErrorMessage() == null;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Uses the same two fields as equals.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder()
                .append(getErrorCode())
                .append(getErrorMessage())
                .toHashCode();
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "ErrorData{" +
                "errorCode='" + errorCode + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel stores values by position. Swapping these two lines without swapping the reads in
     * the constructor would exchange the code and the message.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(errorCode);
        parcel.writeString(errorMessage);
    }

    private ErrorData(Parcel in) {
        errorCode = in.readString();
        errorMessage = in.readString();
    }

    public ErrorData() {}
}
