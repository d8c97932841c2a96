/*
 * Loads the URL from the "arg.url" argument into a WalletWebView and supplies an offline or
 * generic error layout when loading fails. A failure while offline sets waitingForNetwork. A later
 * connected NetworkStateEvent, delivered on the main thread, then clears the flag and reloads the
 * page once. The ConnectivityChecker arrives through inject.
 */
package com.galvador.wallet.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.galvador.android.ui.views.BaseWebView;
import com.galvador.wallet.R;
import com.galvador.wallet.network.ConnectivityChecker;
import com.galvador.wallet.ui.base.BaseFragment;
import com.galvador.wallet.ui.view.WalletWebView;
import com.galvador.wallet.di.FragmentComponent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import javax.inject.Inject;

import com.galvador.wallet.NetworkStateEvent;

public class WebPageTabFragment extends BaseFragment implements BaseWebView.ErrorListener {

    @Inject
    ConnectivityChecker connectivity;

    @BindView(R.id.webView)
    WalletWebView webView;

    // Set when a page failed to load while offline, so it is reloaded once the network is back.
    private boolean waitingForNetwork;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web_tab, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The listener is set before loading so that a failure on the first load reaches
        // getErrorLayout.
        webView.setErrorListener(this);
        // A missing argument loads the empty string, but getArguments() itself must not be null.
        webView.loadPage(getArguments().getString("arg.url", ""));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkUpdate(NetworkStateEvent event) {
        // Events while not waiting, or while still disconnected, do nothing. Clearing the flag
        // before reloading stops a repeated event from reloading again.
        if (waitingForNetwork && event.isConnected()) {
            waitingForNetwork = false;
            webView.loadPage(getArguments().getString("arg.url", ""));
        }
    }

    @Override
    protected void inject(FragmentComponent component) {
        component.inject(this);
    }

    /**
     * Example: a failure with no connection sets waitingForNetwork and returns the offline layout.
     * With a connection it returns the generic layout and leaves the flag as it was.
     */
    @Override
    public int getErrorLayout(int errorCode, String description, String failingUrl) {
        boolean isConnected = connectivity.isConnected();

        if (!isConnected) {
            waitingForNetwork = true;
        }

        return isConnected ? R.layout.content_web_view_error_generic :
                R.layout.content_web_view_error_offline;
    }
}
