package com.galvador.wallet.ui.base;

import android.view.View;

import okhttp3.ResponseBody;

/**
 * What a form fragment offers its presenter.
 */
public interface FormWalletContract {
    void showStatus(int status, ResponseBody error);

    void showMessage(int title, String tag);

    void showProgress();

    void hideProgress();

    void scrollToTop(View v);
}
