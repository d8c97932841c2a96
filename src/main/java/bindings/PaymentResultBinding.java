/*
 * View binding for the post-paid result layout that holds only its root; it looks up no child
 * views, so it never throws a missing-view error.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvador.wallet.R;

/**
 * Holds the views of activity_post_paid_result.
 */
public final class PaymentResultBinding implements ViewBinding {
    private final FrameLayout rootView;

    private PaymentResultBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static PaymentResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PaymentResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_post_paid_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PaymentResultBinding bind(View rootView) {
        // Any View is accepted here; the cast fails at runtime when the layout's top element is
        // not a FrameLayout.
        return new PaymentResultBinding((FrameLayout) rootView);
    }
}
