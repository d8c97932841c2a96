/*
 * Shows a date picker that opens at the date given to newInstance and hands the picked date to the
 * hosting activity if that activity implements FormHost. The start date is kept in the fragment's
 * arguments, so a dialog the system recreates opens at the same date. Dates after the moment the
 * dialog is built can't be picked.
 */
package dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * A date picker; the date picked goes to the activity showing it, its {@link FormHost}.
 */
public class DateDialog extends DialogFragment {

    /**
     * Argument keys for the start year, month (from 0) and day; newInstance writes them and
     * onCreateDialog reads them back.
     */
    private static final String ARG_YEAR = "arg.year";
    private static final String ARG_MONTH = "arg.month";
    private static final String ARG_DAY = "arg.day";

    /**
     * The screen that gets the date: month counts from 0, as in the picker.
     */
    public interface FormHost {
        void onDateSet(int year, int month, int dayOfMonth);
    }

    /**
     * Month counts from 0 as in the picker, so March is passed as 2.
     */
    public static DateDialog newInstance(int year, int month, int dayOfMonth) {
        Bundle args = new Bundle();
        args.putInt(ARG_YEAR, year);
        args.putInt(ARG_MONTH, month);
        args.putInt(ARG_DAY, dayOfMonth);
        DateDialog dialog = new DateDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // The picked date reaches the activity only if it implements FormHost; otherwise the pick
        // is dropped.
        DatePickerDialog dialog = new DatePickerDialog(requireContext(), (picker, year, month, day) -> {
            if (getActivity() instanceof FormHost) {
                ((FormHost) getActivity()).onDateSet(year, month, day);
            }
        }, args.getInt(ARG_YEAR), args.getInt(ARG_MONTH), args.getInt(ARG_DAY));
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        return dialog;
    }
}
