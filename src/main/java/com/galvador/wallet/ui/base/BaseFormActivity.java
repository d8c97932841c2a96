/*
 * Base activity for form screens that implements FormContract's view callbacks (progress,
 * scrolling, status and message dialogs, closing) against a FormView bound from R.id.form_view.
 * The binding treats that view as optional, so every FormView access is null-checked, and layouts
 * without it skip these calls quietly.
 */
package com.galvador.wallet.ui.base;

import android.view.View;

import butterknife.BindView;

import com.galvador.android.ui.form.FormView;
import com.galvador.wallet.R;
import com.galvador.wallet.di.ActivityComponent;
import com.galvador.wallet.ui.base.presenter.StatusPresenter;

import core.android.lib.ui.dialog.AppDialog;
import core.android.lib.util.FieldTextUtils;

import okhttp3.ResponseBody;

public abstract class BaseFormActivity extends BaseAnalyticsActivity implements FormContract {

    @BindView(R.id.form_view)
    protected FormView formView;

    @Override
    protected void injectComponent(ActivityComponent component) {
        super.injectComponent(component);
    }

    @Override
    public void showStatus(int status, ResponseBody error) {
        // A new presenter is built on each call from this activity and the injected
        // actionUrlHandler, so injection in onCreate must already have run.
        StatusPresenter statusPresenter = new StatusPresenter(this, actionUrlHandler);
        statusPresenter.show(status, null);
    }

    @Override
    public void showMessage(int title, String tag) {
        AppDialog.DialogBuilder<AppDialog> builder = new AppDialog.AlertDialogBuilder();
        builder.setTitle(title);
        showDialog(builder.build(), tag);
    }

    @Override
    public void closeScreen() {
        finish();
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
            // Hiding waits 200 ms, so the progress view stays up that much longer after the hide
            // is requested; the inner check covers formView being cleared by unbind before the
            // delay ends.
            formView.postDelayed(() -> {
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
