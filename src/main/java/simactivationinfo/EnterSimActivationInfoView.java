/*
 * The form the activation presenter prefills from the profile, validates before submitting, and
 * reports HTTP failures to.
 */
package simactivationinfo;

import org.joda.time.DateTime;

import okhttp3.ResponseBody;
import ra.FormValidation;

/**
 * The activation details form.
 */
public interface EnterSimActivationInfoView {

    FormValidation createFormValidation();

    void setNames(String firstName, String lastName);

    void setDateOfBirth(DateTime dateOfBirth);

    /**
     * error is null when the failure carried no body.
     */
    void onHttpError(int status, ResponseBody error);
}
