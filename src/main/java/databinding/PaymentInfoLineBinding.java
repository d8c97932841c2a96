/*
 * Binds the view_payment_info_line layout: a FrameLayout root holding one TextView with id text.
 * The post-paid and prepaid info bindings call bind on included views to reuse this wrapper.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.wallet.R;

/**
 * Holds the views of view_payment_info_line.
 */
public final class PaymentInfoLineBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView text;

    private PaymentInfoLineBinding(FrameLayout rootView, TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static PaymentInfoLineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PaymentInfoLineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and adds the view by hand afterwards, so the parent's layout
        // params apply while bind still receives the layout root; attachToParent true with a null
        // parent throws at addView.
        View root = inflater.inflate(R.layout.view_payment_info_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PaymentInfoLineBinding bind(View rootView) {
        int id;
        id = R.id.text;
        // Searches the children of rootView for R.id.text; null means the layout lacks that view.
        TextView text = ViewBindings.findChildViewById(rootView, id);
        if (text != null) {
            return new PaymentInfoLineBinding((FrameLayout) rootView, text);
        }
        // Reached only when text is null; the id's resource name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
