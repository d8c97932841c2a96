package com.galvador.wallet.ui.base;

import android.view.View;

import okhttp3.ResponseBody;

/**
 * What a form screen offers its presenter.
 */
public interface FormContract {
    void showStatus(int status, ResponseBody error);

    void showMessage(int title, String tag);

    void closeScreen();

    void showProgress();

    void hideProgress();

    void scrollToTop(View v);
}
