/*
 * Shows the payment dialogs on a bare AppCompatActivity and inspects their views after the main
 * looper has run the show transaction. The e-mandate dialog is built with its builder and gets its
 * message through an extras bundle. Its OK button must follow the check box both ways. The CVV
 * help dialog is built from a card brand. An American Express brand gives its own text, and a null
 * brand gives the same text as Visa.
 */
package com.galvador.wallet.ui.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.galvador.android.payments.api.CardBrand;
import com.galvador.wallet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The SEPA e-mandate (auto top-up / payment methods) and the CVV help of the card form.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentDialogsTest {

    private AppCompatActivity host() {
        // `setup()` brings a plain activity to the resumed state so fragments can be shown on it.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // AppCompat alert dialogs need an AppCompat theme on their host.
        activity.setTheme(R.style.Theme_AppCompat_Light);
        return activity;
    }

    @Test
    public void mandateCanOnlyBeConfirmedWhileTicked() {
        AppCompatActivity activity = host();
        Bundle extras = new Bundle();
        // The dialog shows the string under this id as the check box text, as the assertion below
        // confirms.
        extras.putInt("arg:message_res_id", R.string.payment_e_mandate_message);
        MandateDialogFragment dialog = new MandateDialogFragment.MandateDialogBuilder()
                .setTitle(R.string.payment_e_mandate_title)
                .setPositiveButton(R.string.ok)
                .setExtras(extras)
                .build();
        dialog.show(activity.getSupportFragmentManager(), "dlg.mandate");
        // Showing only queues a fragment transaction. Idling the looper creates the dialog, so
        // `getDialog()` is not null.
        ShadowLooper.idleMainLooper();

        AlertDialog shown = (AlertDialog) dialog.getDialog();
        Button ok = shown.getButton(AlertDialog.BUTTON_POSITIVE);
        CheckBox box = shown.findViewById(R.id.checkbox);
        assertEquals(activity.getString(R.string.payment_e_mandate_message), box.getText().toString());
        // the harmless mistake: OK without the box ticked is not possible
        assertFalse(ok.isEnabled());
        // Ticking and unticking must toggle the OK button each time, not just enable it once.
        box.setChecked(true);
        assertTrue(ok.isEnabled());
        box.setChecked(false);
        assertFalse(ok.isEnabled());
    }

    @Test
    public void cvvHelpDependsOnTheCardBrand() {
        AppCompatActivity activity = host();
        WhatIsCvvDialogFragment amex = WhatIsCvvDialogFragment.newInstance(CardBrand.AMERICAN_EXPRESS);
        amex.show(activity.getSupportFragmentManager(), "dlg.cvv.amex");
        ShadowLooper.idleMainLooper();
        TextView message = amex.getDialog().findViewById(R.id.message);
        assertEquals(activity.getString(R.string.card_details_what_is_cvv_amex), message.getText().toString());
        // Dismissed before the second dialog is shown on the same host.
        amex.dismiss();

        // no brand known yet: the common three-digit help
        WhatIsCvvDialogFragment unknown = WhatIsCvvDialogFragment.newInstance(null);
        unknown.show(activity.getSupportFragmentManager(), "dlg.cvv");
        ShadowLooper.idleMainLooper();
        message = unknown.getDialog().findViewById(R.id.message);
        assertEquals(activity.getString(R.string.card_details_what_is_cvv_visa), message.getText().toString());
    }
}
