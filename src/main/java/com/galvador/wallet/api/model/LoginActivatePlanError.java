/*
 * Extends ErrorData with a contract id from the JSON and two static checks that compare the error
 * code with fixed codes; both checks return false for a null error.
 */
package com.galvador.wallet.api.model;

import com.google.gson.annotations.SerializedName;

public class LoginActivatePlanError extends ErrorData {

    public static final String ACTIVATION_REQUIRED_ERROR = "084";
    public static final String PAYMENT_CONFIRMATION_ERROR = "122";

    public static boolean isActivationRequired(LoginActivatePlanError errorData) {
        // Also requires a non-zero contractId, which stays 0 when the JSON omits it.
        return (errorData != null && (errorData.getContractId() != 0) && (errorData.getErrorCode().equals(ACTIVATION_REQUIRED_ERROR)));
    }

    public static boolean isPaymentConfirmationError(LoginActivatePlanError errorData) {
        return (errorData != null && (errorData.getErrorCode().equals(PAYMENT_CONFIRMATION_ERROR)));
    }

    @SerializedName("contractId")
    private int contractId;

    public int getContractId() {
        return contractId;
    }
}
