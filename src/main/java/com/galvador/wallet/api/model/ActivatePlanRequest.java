/*
 * Carries a plan activation request as a Gson-serialised body: a code, the number's MSISDN and
 * ICCID, a contract id and an email. Plain setters fill it. equals and hashCode compare all five
 * fields and treat two nulls as equal.
 */
package com.galvador.wallet.api.model;

import org.apache.commons.lang3.builder.HashCodeBuilder;

import com.google.gson.annotations.SerializedName;

public class ActivatePlanRequest {
    /**
     * The Java name and the JSON key differ. Renaming the field keeps the key "key", but changing
     * the annotation changes what is sent.
     */
    @SerializedName("key")
    private String code;

    @SerializedName("msisdn")
    private String msisdn;

    /**
     * Because this is an int, an unset contract id is serialised as 0 rather than left out.
     */
    @SerializedName("contractId")
    private int contractId;

    @SerializedName("iccid")
    private String iccid;

    @SerializedName("email")
    private String email;

    public String getCode() {
        return code;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public int getContractId() {
        return contractId;
    }

    public String getIccid() {
        return iccid;
    }

    public String getEmail() {
        return email;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setContractId(int contractId) {
        this.contractId = contractId;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;

        if (!(o instanceof ActivatePlanRequest))
            return false;

        ActivatePlanRequest that = (ActivatePlanRequest)o;

        // contractId is compared as a primitive, and each string field uses null-safe equality.
        // These are the same five values that are fed to HashCodeBuilder below.
        return getContractId() == that.getContractId() && (getCode() != null ? getCode().equals(that.getCode()) : that.getCode() == null)
                && (getMsisdn() != null ? getMsisdn().equals(that.getMsisdn()) : that.getMsisdn() == null)
                && (getIccid() != null ? getIccid().equals(that.getIccid()) : that.getIccid() == null)
                && (getEmail() != null ? getEmail().equals(that.getEmail()) : that.getEmail() == null);
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(getCode())
                .append(getMsisdn()).append(getContractId())
                .append(getIccid()).append(getEmail()).toHashCode();
    }

    @Override
    public String toString() {
        return "ActivatePlanRequest{" +
                "code='" + code + '\'' +
                ", msisdn='" + msisdn + '\'' +
                ", contractId=" + contractId +
                ", iccid='" + iccid + '\'' +
                ", email='" + email + '\'' +
                '}';
    }
}
