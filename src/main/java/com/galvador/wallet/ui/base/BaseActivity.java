package com.galvador.wallet.ui.base;

import android.content.Context;

import com.galvador.android.ui.form.FormView;

import okhttp3.ResponseBody;

/**
 * Base of the form screens: API errors shown as status dialogs, the form view, closing.
 */
public abstract class BaseActivity extends BaseFormActivity {

    /** Opens the other screens (filled when the screen's component injects it). */
    @javax.inject.Inject
    protected zb.Navigator navigator;

    /** The signed-in user's stored profile (filled when the screen's component injects it). */
    @javax.inject.Inject
    protected hb.TokenRepository profileSource;

    /**
     * A short message over the screen.
     */
    public void displayMessage(String text) {
        android.widget.Toast.makeText(this, text, android.widget.Toast.LENGTH_LONG).show();
    }

    protected FormView getFormView() {
        return formView;
    }

    /**
     * An API call failed with the HTTP status and its error body.
     */
    public void onHttpError(int status, ResponseBody error) {
        showStatus(status, error);
    }

    protected hb.TokenRepository getProfileSource() {
        return profileSource;
    }

    /**
     * A backend call of the screen failed: what its status means is shown.
     */
    public void handleApiError(int status, ResponseBody error) {
        onHttpError(status, error);
    }

    public Context getActivityContext() {
        return this;
    }

    /**
     * Shows a short status line under the screen's title; null removes it. Screens without a
     * toolbar show none.
     */
    protected void setStatusMessage(CharSequence message) {
        if (getToolbar() != null) {
            getToolbar().setSubtitle(message);
        }
    }

    /**
     * Redraws the status bar colour after a dialog changed it.
     */
    protected void refreshStatus() {
        core.android.lib.util.FieldTextUtils.setStatusBarColor(this, com.galvador.wallet.R.color.colorPrimaryDark);
    }
}
