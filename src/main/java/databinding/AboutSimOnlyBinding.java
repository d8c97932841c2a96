/*
 * A view binding for about_sim_only: inflate loads the layout and hands its root to bind, which
 * finds the web view and the close button and keeps them with the root LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.wallet.R;

/**
 * Holds the views of about_sim_only. bind sets them once and never replaces them.
 */
public final class AboutSimOnlyBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final WebView webView;
    public final Button closeButton;

    private AboutSimOnlyBinding(LinearLayout rootView, WebView webView, Button closeButton) {
        this.rootView = rootView;
        this.webView = webView;
        this.closeButton = closeButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AboutSimOnlyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AboutSimOnlyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the root still gets layout params from parent, then added only when
        // asked; attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.about_sim_only, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every view is required; the error names the first one missing.
     */
    public static AboutSimOnlyBinding bind(View rootView) {
        // Each lookup stores its id first, so a failure can report which view is missing.
        int id;
        id = R.id.web_view;
        WebView webView = ViewBindings.findChildViewById(rootView, id);
        if (webView == null) {
            return missing(rootView, id);
        }
        id = R.id.close_button;
        Button closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton == null) {
            return missing(rootView, id);
        }
        // The cast assumes the layout root is a LinearLayout; any other root type throws
        // ClassCastException.
        return new AboutSimOnlyBinding((LinearLayout) rootView, webView, closeButton);
    }

    private static AboutSimOnlyBinding missing(View rootView, int id) {
        // This always throws; the return type only lets bind return its call in one statement.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
