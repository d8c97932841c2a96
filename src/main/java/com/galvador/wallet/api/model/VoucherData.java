/*
 * Holds a voucher pin under the JSON key pin. It can be built empty, leaving the pin null, or with
 * a pin, and equality rests on the pin alone.
 */
package com.galvador.wallet.api.model;

import org.apache.commons.lang3.builder.HashCodeBuilder;

import com.google.gson.annotations.SerializedName;

public class VoucherData {

  @SerializedName("pin")
  private String pin;

  /**
   * Leaves pin null. There is no setter, so the pin changes only through Gson, which sets fields
   * reflectively, or through the other constructor.
   */
  public VoucherData() {
  }

  @SuppressWarnings("SimplifiableIfStatement")
  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    VoucherData that = (VoucherData) o;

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
    // Quotes the pin, so a null pin prints as 'null'.
    return "VoucherData{" + "pin='" + pin + '\'' + '}';
  }

  public VoucherData(String pin) {
    this.pin = pin;
  }
}
