package com.galvador.wallet.api.model;

import k9.JsonName;

public class SetMethodPrimaryRequest {

  /**
   * Serialized under the key "reference", whatever the field is named.
   */
  @JsonName("reference")
  private String contractReference;

  public SetMethodPrimaryRequest(String reference) {
    this.contractReference = reference;
  }

  public String getContractReference() {
    return contractReference;
  }

}
