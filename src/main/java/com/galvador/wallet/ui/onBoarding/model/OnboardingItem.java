/*
 * Parcelable carrier for one onboarding page's three resource ids, written into and rebuilt from a
 * Parcel as three ints in a fixed order.
 */
package com.galvador.wallet.ui.onBoarding.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One onboarding page: its picture, title and description (resource ids).
 */
public class OnboardingItem implements Parcelable {

    private final int imageRes;
    private final int title;
    private final int description;

    public OnboardingItem(int imageRes, int title, int description) {
        this.imageRes = imageRes;
        this.title = title;
        this.description = description;
    }

    /**
     * Must read the ints in the order writeToParcel writes them (image, title, description);
     * reordering either side silently swaps the ids.
     */
    protected OnboardingItem(Parcel in) {
        imageRes = in.readInt();
        title = in.readInt();
        description = in.readInt();
    }

    public int getImageRes() {
        return imageRes;
    }

    public int getTitle() {
        return title;
    }

    public int getDescription() {
        return description;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(imageRes);
        dest.writeInt(title);
        dest.writeInt(description);
    }

    @Override
    public int describeContents() {
        // Only ints are written, with no file descriptors, so no content flags are reported.
        return 0;
    }

    /**
     * Used by the Android runtime to rebuild items from a Parcel; newArray backs typed array
     * reads.
     */
    public static final Creator<OnboardingItem> CREATOR = new Creator<OnboardingItem>() {
        @Override
        public OnboardingItem createFromParcel(Parcel in) {
            return new OnboardingItem(in);
        }

        @Override
        public OnboardingItem[] newArray(int size) {
            return new OnboardingItem[size];
        }
    };
}
