/*
 * Dialog type that declares one web view field, filled from the webView id by its binding class.
 */
package com.galvador.wallet.ui.web;

import butterknife.BindView;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.view.WalletWebView;

import core.android.lib.ui.dialog.AppDialog;

public class WebAlertDialogFragment extends AppDialog {
    @BindView(R.id.webView) WalletWebView webView;
}
