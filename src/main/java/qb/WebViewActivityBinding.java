/*
 * Inflates or wraps the web view screen layout and exposes its progress view and web view as final
 * fields. The inflate overloads build the tree and delegate to bind. bind looks up both children
 * in nested order and throws once, naming the first missing id. getRoot returns the root View
 * unchanged.
 */
package qb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvador.wallet.R;
import com.galvador.wallet.ui.view.ProgressView;
import com.galvador.wallet.ui.view.WalletWebView;

/**
 * Holds the views of web_view_activity.
 */
public final class WebViewActivityBinding implements ViewBinding {

    private final View rootView;
    public final ProgressView progressView;
    public final WalletWebView webView;

    private WebViewActivityBinding(View rootView, ProgressView progressView, WalletWebView webView) {
        this.rootView = rootView;
        this.progressView = progressView;
        this.webView = webView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static WebViewActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WebViewActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so the layout root is bound; attachToParent requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.web_view_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WebViewActivityBinding bind(View rootView) {
        // id is set before each lookup, so on failure it still names the view that was not found.
        int id = R.id.additional_progress;
        // A view of another class under this id throws ClassCastException here, before the null
        // check.
        ProgressView progressView = (ProgressView) ViewBindings.findChildViewById(rootView, id);
        if (progressView != null) {
            id = R.id.webView;
            WalletWebView webView = (WalletWebView) ViewBindings.findChildViewById(rootView, id);
            if (webView != null) {
                return new WebViewActivityBinding(rootView, progressView, webView);
            }
        }
        // Reached only when a lookup returned null. The root itself is never cast, so any root
        // class is accepted.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
