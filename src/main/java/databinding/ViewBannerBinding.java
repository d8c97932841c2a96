/*
 * Binds view_banner's message and close button from an inflated root, which getRoot returns
 * unchanged.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvador.wallet.R;

/**
 * Holds the two views of view_banner.
 */
public final class ViewBannerBinding implements ViewBinding {
    private final View rootView;
    public final TextView message;
    public final View closeButton;

    private ViewBannerBinding(View rootView, TextView message, View closeButton) {
        this.rootView = rootView;
        this.message = message;
        this.closeButton = closeButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ViewBannerBinding bind(View rootView) {
        // id always holds the id of the lookup tried last, so the single throw below names
        // whichever view was missing: banner_message if the first lookup fails, or banner_close if
        // only the second fails.
        int id = R.id.banner_message;
        TextView message = ViewBindings.findChildViewById(rootView, id);
        if (message != null) {
            id = R.id.banner_close;
            View closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton != null) {
                return new ViewBannerBinding(rootView, message, closeButton);
            }
        }
        // Reached only when one of the two lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
