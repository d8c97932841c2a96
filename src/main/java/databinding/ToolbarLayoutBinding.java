/*
 * Binds a layout holding one Toolbar. inflate builds the layout detached, attaches it only on
 * request, then calls bind. bind finds the toolbar beneath the root and throws, naming the id, if
 * it is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvador.wallet.R;

/**
 * Holds the views of toolbar_layout, the toolbar the screens include. bind sets them once.
 */
public final class ToolbarLayoutBinding implements ViewBinding {

    private final View rootView;
    public final Toolbar toolbar;

    private ToolbarLayoutBinding(View rootView, Toolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ToolbarLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params; attachToParent true
        // needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.toolbar_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToolbarLayoutBinding bind(View rootView) {
        int id = R.id.toolbar;
        // The toolbar must be a descendant of the root, not the root itself; when
        // VerifyEmailBinding passes its included view, that view must wrap the toolbar.
        Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The root is kept uncast, so a root of any View type is accepted.
        return new ToolbarLayoutBinding(rootView, toolbar);
    }
}
