package com.galvador.wallet.ui.view;

import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.galvador.wallet.R;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import dialogs.DateDialog;
import ra.FormValidation;

/**
 * A date field that is not typed in: a tap opens a {@link DateDialog}, whose date the activity
 * (its FormHost) hands back through {@link #onDateSet}. The field shows the date as dd-MM-yyyy.
 */
public class DateFieldHelper {

    private static final DateTimeFormatter FORMAT = DateTimeFormat.forPattern("dd-MM-yyyy");
    private static final String TAG_DIALOG = "dlg.date";

    private final Activity activity;
    private final EditText field;
    private DateTime date;

    public DateFieldHelper(Activity activity, EditText field) {
        this.activity = activity;
        this.field = field;
        field.setFocusable(false);
        field.setLongClickable(false);
        field.setOnClickListener(view -> showDialog());
    }

    private void showDialog() {
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        DateTime shown = date != null ? date : DateTime.now().minusYears(18);
        DateDialog.newInstance(shown.getYear(), shown.getMonthOfYear() - 1, shown.getDayOfMonth())
                .show(((FragmentActivity) activity).getSupportFragmentManager(), TAG_DIALOG);
    }

    /**
     * Takes back the date the field still shows after the screen was made again.
     */
    public void resume() {
        if (date == null && field.getText() != null && field.getText().length() > 0) {
            try {
                date = FORMAT.parseDateTime(field.getText().toString());
            } catch (IllegalArgumentException e) {
                field.setText(null);
            }
        }
    }

    /**
     * The date picked: month counts from 0.
     */
    public void onDateSet(int year, int month, int dayOfMonth) {
        setDate(new DateTime(year, month + 1, dayOfMonth, 0, 0));
    }

    public void setDate(DateTime date) {
        this.date = date;
        field.setText(date != null ? FORMAT.print(date) : null);
        field.setError(null);
    }

    public DateTime getDate() {
        return date;
    }

    /**
     * A date must be picked, and not one in the future.
     */
    public FormValidation.Rule getValidator() {
        return text -> date == null ? R.string.error_field_required
                : date.isAfterNow() ? R.string.date_of_birth_invalid : 0;
    }
}
