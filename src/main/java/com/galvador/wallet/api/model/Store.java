/*
 * Gson maps a store's id, name, two address lines, latitude and longitude into this object. The
 * coordinates are kept as two plain doubles and are combined into a Maps LatLng only when
 * requested. equals and hashCode use all six fields, and the doubles are compared with
 * Double.compare so that the two methods agree.
 */
package com.galvador.wallet.api.model;

import com.google.android.gms.maps.model.LatLng;

import org.apache.commons.lang3.builder.HashCodeBuilder;

import com.google.gson.annotations.SerializedName;

/**
 * Store details with location.
 */
public class Store {

  @SerializedName("id")
  private long storeId;

  @SerializedName("name")
  private String name;

  @SerializedName("address1")
  private String address1;

  @SerializedName("address2")
  private String address2;

  @SerializedName("latitude")
  private double lat;

  @SerializedName("longitude")
  private double lng;

  @SuppressWarnings({"SimplifiableIfStatement", "RedundantIfStatement"})
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Store)) {
      return false;
    }

    Store store = (Store) o;

    if (getStoreId() != store.getStoreId()) {
      return false;
    }
    // Uses Double.compare rather than ==, so NaN equals NaN and 0.0 differs from -0.0. This is the
    // same bit-level view HashCodeBuilder takes of doubles, so equal stores hash alike.
    if (Double.compare(store.getLat(), getLat()) != 0) {
      return false;
    }
    if (Double.compare(store.getLng(), getLng()) != 0) {
      return false;
    }
    if (getName() != null ? !getName().equals(store.getName()) : store.getName() != null) {
      return false;
    }
    if (getAddress1() != null ? !getAddress1().equals(store.getAddress1())
        : store.getAddress1() != null) {
      return false;
    }
    return getAddress2() != null ? getAddress2().equals(store.getAddress2())
        : store.getAddress2() == null;
  }

  public String getAddress1() {
    return address1;
  }

  public String getAddress2() {
    return address2;
  }

  public double getLat() {
    return lat;
  }

  public double getLng() {
    return lng;
  }

  /**
   * Builds a new LatLng on each call from the current fields, so later setLat or setLng calls show
   * up in the next result. LatLng clamps latitude into -90..90 and wraps longitude into -180..180;
   * for example, a longitude of 190 becomes -170.
   */
  public LatLng getLocation() {
    return new LatLng(lat, lng);
  }

  public String getName() {
    return name;
  }

  public long getStoreId() {
    return storeId;
  }

  @Override
  public int hashCode() {
    return new HashCodeBuilder()
        .append(getStoreId())
        .append(getName())
        .append(getAddress1())
        .append(getAddress2())
        .append(getLat())
        .append(getLng())
        .toHashCode();
  }

  public void setAddress1(String address1) {
    this.address1 = address1;
  }

  public void setAddress2(String address2) {
    this.address2 = address2;
  }

  public void setLat(double lat) {
    this.lat = lat;
  }

  public void setLng(double lng) {
    this.lng = lng;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setStoreId(long storeId) {
    this.storeId = storeId;
  }

  @Override
  public String toString() {
    // Wraps the text fields in single quotes, so a null name prints as 'null' inside the quotes.
    return "Store{"
        + "storeId="
        + storeId
        + ", name='"
        + name
        + '\''
        + ", address1='"
        + address1
        + '\''
        + ", address2='"
        + address2
        + '\''
        + ", lat="
        + lat
        + ", lng="
        + lng
        + '}';
  }
}
