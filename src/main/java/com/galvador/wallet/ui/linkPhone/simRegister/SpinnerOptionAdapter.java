/*
 * Spinner adapter for SpinnerOptions using the platform's simple spinner layouts; ArrayAdapter
 * shows each option's toString, which is its label.
 */
package com.galvador.wallet.ui.linkPhone.simRegister;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Shows SpinnerOptions by their labels.
 */
public class SpinnerOptionAdapter extends ArrayAdapter<SpinnerOption> {

    public SpinnerOptionAdapter(Context context) {
        super(context, android.R.layout.simple_spinner_item);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    public void setOptions(List<SpinnerOption> options) {
        // Replaces every option at once, and the spinner redraws from the new list.
        clear();
        addAll(options);
        notifyDataSetChanged();
    }
}
