package com.galvador.wallet.ui.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

/**
 * Shows a form error on a spinner (on the text of its selected entry) and clears it once another
 * entry is picked. The adapter is the one whose entries the spinner shows.
 */
public class SpinnerErrorWatcher {

    private final Spinner spinner;

    public SpinnerErrorWatcher(Spinner spinner, SpinnerAdapter adapter) {
        this.spinner = spinner;
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position > 0) {
                    showError(null);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Shows the error; null clears it.
     */
    public void showError(String error) {
        View selected = spinner.getSelectedView();
        if (selected instanceof TextView) {
            ((TextView) selected).setError(error);
        }
    }
}
