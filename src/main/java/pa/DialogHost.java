package pa;

import dialogs.DateDialog;

/**
 * Marks a screen that hosts dialogs and takes their answers.
 */
public interface DialogHost {

    /**
     * A screen with a date field: the date picked in its DateDialog (month counted from 0) comes
     * back through setDate.
     */
    interface Callback extends DateDialog.FormHost {

        void setDate(int day, int month, int year);

        @Override
        default void onDateSet(int year, int month, int dayOfMonth) {
            setDate(dayOfMonth, month, year);
        }
    }
}
