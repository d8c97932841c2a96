/*
 * Request body carrying one pin string under the key pin. Equality and hashing depend on that
 * value alone, and two null pins are equal to each other.
 */
package com.galvador.wallet.api.model;

import org.apache.commons.lang3.builder.HashCodeBuilder;

import com.google.gson.annotations.SerializedName;

public class VerificationPin {

  @SerializedName("pin")
  private String pin;

  public VerificationPin(String pin) {
    this.pin = pin;
  }

  @SuppressWarnings("SimplifiableIfStatement")
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Requires an exact class match, so a subclass instance or null never equals this object.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    VerificationPin that = (VerificationPin) o;

    return getPin() != null ? getPin().equals(that.getPin()) : that.getPin() == null;
  }

  public String getPin() {
    return pin;
  }

  @Override
  public int hashCode() {
    return new HashCodeBuilder().append(getPin()).toHashCode();
  }

  @Override
  public String toString() {
    return "VerificationPin{" + "pin=" + pin + '}';
  }
}
