/*
 * Fragment version of the form base: implements FormWalletContract callbacks over an optional
 * FormView bound from R.id.form_view. Status dialogs go through the hosting wallet activity and
 * its ActionUrlHandler, so the fragment must be attached when showStatus runs. Each FormView use
 * is guarded, because the field is null both in layouts without the view and after unbind.
 */
package com.galvador.wallet.ui.base;

import android.view.View;

import butterknife.BindView;

import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.R;
import com.galvador.wallet.ui.base.presenter.StatusPresenter;

import core.android.lib.ui.dialog.AppDialog;
import core.android.lib.util.FieldTextUtils;

import okhttp3.ResponseBody;

public abstract class BaseFormWalletFragment extends BaseFragment implements FormWalletContract {

    @BindView(R.id.form_view)
    protected FormView formView;

    @Override
    public void showStatus(int status, ResponseBody error) {
        // The presenter's host and its action handler both come from the same attached wallet
        // activity.
        StatusPresenter statusPresenter = new StatusPresenter(getWalletActivity(), getWalletActivity().getActionUrlHandler());
        statusPresenter.show(status, null);
    }

    @Override
    public void showMessage(int title, String tag) {
        AppDialog.DialogBuilder<AppDialog> builder = new AppDialog.AlertDialogBuilder();
        builder.setTitle(title);
        showDialog(builder.build(), tag);
    }

    @Override
    public void showProgress() {
        if (formView != null) {
            formView.getProgressView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        if (formView != null) {
            // The 200 ms delay keeps the progress view visible that much longer after the hide is
            // requested.
            formView.postDelayed(() -> {
                // The view may have been unbound while the hide was pending.
                if (formView != null) {
                    formView.getProgressView().setVisibility(View.GONE);
                }
            }, 200);

        }
    }

    @Override
    public void scrollToTop(View v) {
        if (formView != null) {
            FieldTextUtils.scrollToView(formView.getScrollView(), v);
        }
    }
}
