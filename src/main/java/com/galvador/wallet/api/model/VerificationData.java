/*
 * Gson writes the email and msisdn strings under their own names. Both are fixed at construction
 * and compared null-safely.
 */
package com.galvador.wallet.api.model;

import org.apache.commons.lang3.builder.HashCodeBuilder;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the e-mail address and phone number to verify.
 */
public class VerificationData {

  @SerializedName("email")
  private String email;

  @SerializedName("msisdn")
  private String msisdn;

  public VerificationData(String email, String msisdn) {
    this.email = email;
    this.msisdn = msisdn;
  }

  @SuppressWarnings("SimplifiableIfStatement")
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Requires an exact class match, so subclasses never compare equal and a null argument is
    // rejected here.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    VerificationData that = (VerificationData) o;

    if (getEmail() != null ? !getEmail().equals(that.getEmail()) : that.getEmail() != null) {
      return false;
    }
    // Compares msisdn as a String, so the same number written differently, for example "0612" and
    // "612", counts as different.
    return getMsisdn() != null ? getMsisdn().equals(that.getMsisdn()) : that.getMsisdn() == null;
  }

  public String getEmail() {
    return email;
  }

  public String getMsisdn() {
    return msisdn;
  }

  @Override
  public int hashCode() {
    // Uses the same fields and order as equals, so equal objects keep equal hashes.
    return new HashCodeBuilder()
        .append(getEmail())
        .append(getMsisdn())
        .toHashCode();
  }

  @Override
  public String toString() {
    return "VerificationData{"
        + "email="
        + email
        + ", msisdn="
        + msisdn
        + '}';
  }
}
