/*
 * Request data for activating a SIM: the card's iccid plus street, city and postal code, added on
 * top of the personal fields inherited from BasicPersonalData. The static factory fills every
 * field through setters, including the inherited first name, last name and date of birth, so
 * callers get a populated object in one call. equals, hashCode and toString each chain to the
 * parent class, so the inherited fields take part alongside the four declared here.
 */
package com.galvador.wallet.api.model;

import org.apache.commons.lang3.builder.HashCodeBuilder;

import com.google.gson.annotations.SerializedName;

import org.joda.time.DateTime;

public class SimActivationData extends BasicPersonalData {

  @SerializedName("iccid")
  private String iccId;

  @SerializedName("streetAndNumber")
  private String streetAndNumber;

  @SerializedName("city")
  private String city;

  @SerializedName("postalCode")
  private String postalCode;

  /**
   * Passes each argument straight to its setter, with no checks in this method, so any of them may
   * arrive as null.
   */
  public static SimActivationData newInstance(String iccId, String firstName, String lastName, DateTime dateOfBirth, String streetAndNumber, String city, String postalCode) {
    SimActivationData instance = new SimActivationData();
    instance.setIccId(iccId);
    instance.setFirstName(firstName);
    instance.setLastName(lastName);
    instance.setDateOfBirth(dateOfBirth);
    instance.setStreetAndNumber(streetAndNumber);
    instance.setCity(city);
    instance.setPostalCode(postalCode);
    return instance;
  }

  @SuppressWarnings("SimplifiableIfStatement")
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SimActivationData)) {
      return false;
    }
    // Runs the parent's equals after the type check, so the inherited personal fields must also
    // match before the local ones are compared.
    if (!super.equals(o)) {
      return false;
    }

    SimActivationData that = (SimActivationData) o;

    if (getIccId() != null ? !getIccId().equals(that.getIccId()) : that.getIccId() != null) {
      return false;
    }
    if (getStreetAndNumber() != null ? !getStreetAndNumber().equals(that.getStreetAndNumber())
        : that.getStreetAndNumber() != null) {
      return false;
    }
    if (getCity() != null ? !getCity().equals(that.getCity()) : that.getCity() != null) {
      return false;
    }
    return getPostalCode() != null ? getPostalCode().equals(that.getPostalCode())
        : that.getPostalCode() == null;
  }

  public String getCity() {
    return city;
  }

  public String getIccId() {
    return iccId;
  }

  public String getPostalCode() {
    return postalCode;
  }

  public String getStreetAndNumber() {
    return streetAndNumber;
  }

  @Override
  public int hashCode() {
    // Folds super.hashCode() in first, mirroring the super.equals call in equals, and then appends
    // the four local fields in the same order equals compares them.
    return new HashCodeBuilder()
        .append(super.hashCode())
        .append(getIccId())
        .append(getStreetAndNumber())
        .append(getCity())
        .append(getPostalCode())
        .toHashCode();
  }

  public void setCity(String city) {
    this.city = city;
  }

  public void setIccId(String iccId) {
    this.iccId = iccId;
  }

  public void setPostalCode(String postalCode) {
    this.postalCode = postalCode;
  }

  public void setStreetAndNumber(String streetAndNumber) {
    this.streetAndNumber = streetAndNumber;
  }

  @Override
  public String toString() {
    // Prints the local fields first, then a space, then the parent's toString text for the
    // inherited fields.
    return "SimActivationData{"
        + "iccId="
        + iccId
        + ", streetAndNumber="
        + streetAndNumber
        + ", city="
        + city
        + ", postalCode="
        + postalCode
        + "} "
        + super.toString();
  }
}
