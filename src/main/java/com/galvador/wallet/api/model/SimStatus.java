/*
 * Status record for a SIM: a required integer status, an optional next status and registration
 * status, and an expiry date kept as the raw string from JSON. The STATUS_ constants name the
 * status codes, and REGISTERED and NOT_REGISTERED name the registration values. equals and
 * hashCode cover all four fields and compare the boxed ones null-safely.
 */
package com.galvador.wallet.api.model;

import org.apache.commons.lang3.builder.HashCodeBuilder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.google.gson.annotations.SerializedName;

public class SimStatus {

  @SerializedName("status")
  private int status;

  /**
   * Boxed, so an absent JSON value stays null rather than becoming 0. Unboxing a null value throws
   * NullPointerException, so callers must check for null before reading it as an int.
   */
  @SerializedName("nextStatus")
  private Integer nextStatus;

  @SerializedName("registrationStatus")
  private Integer registrationStatus;

  @SerializedName("expiryDate")
  private String expiryDate;

  @SuppressWarnings("SimplifiableIfStatement")
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SimStatus)) {
      return false;
    }

    SimStatus simStatus = (SimStatus) o;

    if (getStatus() != simStatus.getStatus()) {
      return false;
    }
    // Compares the Integer values with equals rather than ==, so two boxed objects holding the
    // same number always match.
    if (getNextStatus() != null ? !getNextStatus().equals(simStatus.getNextStatus())
        : simStatus.getNextStatus() != null) {
      return false;
    }
    if (getRegistrationStatus() != null ? !getRegistrationStatus()
        .equals(simStatus.getRegistrationStatus())
        : simStatus.getRegistrationStatus() != null) {
      return false;
    }
    return getExpiryDate() != null ? getExpiryDate().equals(simStatus.getExpiryDate())
        : simStatus.getExpiryDate() == null;
  }

  public String getExpiryDate() {
    return expiryDate;
  }

  public Integer getNextStatus() {
    return nextStatus;
  }

  public Integer getRegistrationStatus() {
    return registrationStatus;
  }

  public int getStatus() {
    return status;
  }

  @Override
  public int hashCode() {
    return new HashCodeBuilder()
        .append(getStatus())
        .append(getNextStatus())
        .append(getRegistrationStatus())
        .append(getExpiryDate())
        .toHashCode();
  }

  public void setExpiryDate(String expiryDate) {
    this.expiryDate = expiryDate;
  }

  public void setNextStatus(Integer nextStatus) {
    this.nextStatus = nextStatus;
  }

  public void setRegistrationStatus(Integer registrationStatus) {
    this.registrationStatus = registrationStatus;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  @Override
  public String toString() {
    return "SimStatus{"
        + "status="
        + status
        + ", nextStatus="
        + nextStatus
        + ", registrationStatus="
        + registrationStatus
        + ", expiryDate="
        + expiryDate
        + '}';
  }

  public static final int STATUS_IDLE = 0;

  public static final int STATUS_SUSPENDED = 1;

  public static final int STATUS_ACTIVE = 2;

  public static final int STATUS_DISABLED = 3;

  public static final int STATUS_POOLED = 4;

  /**
   * Boxed to match the type of registrationStatus. Comparing with equals is null-tolerant:
   * REGISTERED.equals(getRegistrationStatus()) returns false, rather than throwing, when the
   * status is null.
   */
  public static final Integer NOT_REGISTERED = 0;

  public static final Integer REGISTERED = 1;

  /**
   * Has source-only retention, so the compiler discards it, and it declares no members.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface Status {

  }
}
