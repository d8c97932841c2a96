package fh;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galvador.wallet.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * The bottom sheet of a selector: a search field over a list, filled by its callbacks. A sheet
 * restored without callbacks closes itself.
 */
public class SelectorBottomSheet extends BottomSheetDialogFragment {

    private SelectorView callbacks;

    public void setCallbacks(SelectorView callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_selector, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (callbacks == null) {
            dismissAllowingStateLoss();
            return;
        }
        callbacks.bindView(view);
        callbacks.setupSearch();
        callbacks.setupRecycler(view);
    }
}
