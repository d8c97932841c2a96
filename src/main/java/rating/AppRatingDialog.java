/*
 * A dialog fragment asking whether the user likes the app; the positive button has the host
 * activity's ActionUrlHandler open the rate-app section, the negative one only dismisses.
 */
package rating;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.galvador.wallet.R;
import com.galvador.wallet.action.ActionUrlHandler;
import com.galvador.wallet.ui.base.BaseWalletActivity;

/**
 * Asks whether the user likes the app; "yes" leads to rating it in the store.
 */
public class AppRatingDialog extends DialogFragment {

    public static AppRatingDialog newInstance() {
        return new AppRatingDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.rating_title)
                .setMessage(R.string.rating_message)
                .setPositiveButton(R.string.rating_yes, (d, w) -> {
                    // Only a BaseWalletActivity host has that handler; with any other host, or
                    // none once the fragment is detached, yes just closes the dialog.
                    if (getActivity() instanceof BaseWalletActivity) {
                        ((BaseWalletActivity) getActivity()).getActionUrlHandler().openSection(ActionUrlHandler.SECTION_RATE_APP);
                    }
                })
                .setNegativeButton(R.string.rating_no, null)
                .create();
    }
}
