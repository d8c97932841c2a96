/*
 * Request body holding one contract reference, which Gson sends under the JSON key reference
 * rather than the field name.
 */
package com.galvador.wallet.api.model;

import com.google.gson.annotations.SerializedName;

public class SetMethodPrimaryRequest {

  @SerializedName("reference")
  private String contractReference;

  public SetMethodPrimaryRequest(String reference) {
    this.contractReference = reference;
  }

  public String getContractReference() {
    return contractReference;
  }

}
