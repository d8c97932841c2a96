package com.galvador.wallet.ui.base.error;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What went wrong, as a screen hands it to the one that shows it: the message's string resource,
 * or the backend's own text when it sent one.
 */
public class ErrorDetails implements Parcelable {

    private final int messageRes;
    private final String message;

    public ErrorDetails(int messageRes, String message) {
        this.messageRes = messageRes;
        this.message = message;
    }

    protected ErrorDetails(Parcel in) {
        messageRes = in.readInt();
        message = in.readString();
    }

    public int getMessageRes() {
        return messageRes;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(messageRes);
        dest.writeString(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ErrorDetails> CREATOR = new Creator<ErrorDetails>() {
        @Override
        public ErrorDetails createFromParcel(Parcel in) {
            return new ErrorDetails(in);
        }

        @Override
        public ErrorDetails[] newArray(int size) {
            return new ErrorDetails[size];
        }
    };
}
