/*
 * Holds two integer settings, outOfBundle and renew, which Gson reads from JSON and Android passes
 * between components as a Parcelable. writeToParcel and the private Parcel constructor form a
 * pair: they write and read the two ints in the same order. CREATOR is the entry point Android
 * uses to rebuild instances from a Parcel.
 */
package com.galvador.wallet.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang3.builder.HashCodeBuilder;

import com.google.gson.annotations.SerializedName;

public final class SimOnly implements Parcelable {

  @SerializedName("outOfBundle")
  private int outOfBundle;

  @SerializedName("renew")
  private int renew;

  @SuppressWarnings("SimplifiableIfStatement")
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SimOnly)) {
      return false;
    }

    SimOnly simOnly = (SimOnly) o;

    if (getOutOfBundle() != simOnly.getOutOfBundle()) {
      return false;
    }
    return getRenew() == simOnly.getRenew();
  }

  public int getOutOfBundle() {
    return outOfBundle;
  }

  public int getRenew() {
    return renew;
  }

  @Override
  public int hashCode() {
    return new HashCodeBuilder()
        .append(getOutOfBundle())
        .append(getRenew())
        .toHashCode();
  }

  public void setOutOfBundle(int outOfBundle) {
    this.outOfBundle = outOfBundle;
  }

  public void setRenew(int renew) {
    this.renew = renew;
  }

  @Override
  public String toString() {
    return "SimOnly{"
        + "outOfBundle="
        + outOfBundle
        + ", renew="
        + renew
        + '}';
  }

  @Override
  public int describeContents() {
    // Returning 0 signals that the parcel carries no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Order matters here. The Parcel constructor reads outOfBundle first and renew second, so
    // swapping these writes would swap the values on the receiving side.
    dest.writeInt(this.outOfBundle);
    dest.writeInt(this.renew);
  }

  public SimOnly() {
  }

  private SimOnly(Parcel in) {
    this.outOfBundle = in.readInt();
    this.renew = in.readInt();
  }

  /**
   * Android looks up this public static field by the name CREATOR to unparcel SimOnly. newArray
   * only allocates an array filled with nulls.
   */
  public static final Parcelable.Creator<SimOnly> CREATOR = new Parcelable.Creator<SimOnly>() {
    @Override
    public SimOnly createFromParcel(Parcel source) {
      return new SimOnly(source);
    }

    @Override
    public SimOnly[] newArray(int size) {
      return new SimOnly[size];
    }
  };
}
