/*
 * Binds view_contract, a layout with a LinearLayout root, to a title, description, action text,
 * next-action image and delimiter view. bind nests each null check inside the previous one, so the
 * constructor is reached only when all five ids resolve. Any null falls through to a single throw
 * after the nesting.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.wallet.R;

/**
 * Holds the views of view_contract.
 */
public final class ContractViewBinding implements ViewBinding {
    /**
     * Set by bind's cast and returned by getRoot as a LinearLayout.
     */
    private final LinearLayout rootView;
    public final TextView ttvTitle;
    public final TextView ttvDescription;
    public final TextView ttvAction;
    public final ImageView ivActionNext;
    public final View vDelimiter;

    private ContractViewBinding(LinearLayout rootView, TextView ttvTitle, TextView ttvDescription, TextView ttvAction, ImageView ivActionNext, View vDelimiter) {
        this.rootView = rootView;
        this.ttvTitle = ttvTitle;
        this.ttvDescription = ttvDescription;
        this.ttvAction = ttvAction;
        this.ivActionNext = ivActionNext;
        this.vDelimiter = vDelimiter;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ContractViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ContractViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false; attachment, when requested, happens through addView
        // below, which throws if parent is null.
        View root = inflater.inflate(R.layout.view_contract, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ContractViewBinding bind(View rootView) {
        // id is updated just before each lookup, so when control falls out of the nested ifs it
        // still holds the id whose lookup returned null. For example, with title and description
        // present and contract_action absent, id is contract_action and contract_action_next is
        // never looked up.
        int id;
        id = R.id.contract_title;
        TextView ttvTitle = ViewBindings.findChildViewById(rootView, id);
        if (ttvTitle != null) {
            id = R.id.contract_description;
            TextView ttvDescription = ViewBindings.findChildViewById(rootView, id);
            if (ttvDescription != null) {
                id = R.id.contract_action;
                TextView ttvAction = ViewBindings.findChildViewById(rootView, id);
                if (ttvAction != null) {
                    id = R.id.contract_action_next;
                    ImageView ivActionNext = ViewBindings.findChildViewById(rootView, id);
                    if (ivActionNext != null) {
                        id = R.id.contract_delimiter;
                        View vDelimiter = ViewBindings.findChildViewById(rootView, id);
                        if (vDelimiter != null) {
                            // The LinearLayout cast comes only after all five views are found.
                            return new ContractViewBinding((LinearLayout) rootView, ttvTitle, ttvDescription, ttvAction, ivActionNext, vDelimiter);
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The name comes from the id left in id,
        // giving a message ending in a name of the form <package>:id/contract_delimiter.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
