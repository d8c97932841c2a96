/*
 * Binds activity_post_paid_payment_sepa, a LinearLayout form with a FormView, two EditText inputs
 * for IBAN and account holder, a CheckBox and a submit Button. inflate builds the layout and
 * passes its root to bind, which looks up the five children in order and constructs the binding
 * only when every one exists. The binding only holds references; reading the inputs and handling
 * the button happen outside this class.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.galvador.android.ui.form.FormView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvador.wallet.R;

/**
 * Holds the views of activity_post_paid_payment_sepa.
 */
public final class PostPaidPaymentSepaBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Custom FormView; bind requires a view with id form_view and casts it to this type, so a view
     * of another class there throws ClassCastException.
     */
    public final FormView formView;
    public final EditText postPaidPaymentSepaIban;
    public final EditText postPaidPaymentSepaAccountHolder;
    public final CheckBox postPaidPaymentSepaCheckBox;
    public final Button postPaidPaymentSepaSubmit;

    private PostPaidPaymentSepaBinding(LinearLayout rootView, FormView formView, EditText postPaidPaymentSepaIban, EditText postPaidPaymentSepaAccountHolder, CheckBox postPaidPaymentSepaCheckBox, Button postPaidPaymentSepaSubmit) {
        this.rootView = rootView;
        this.formView = formView;
        this.postPaidPaymentSepaIban = postPaidPaymentSepaIban;
        this.postPaidPaymentSepaAccountHolder = postPaidPaymentSepaAccountHolder;
        this.postPaidPaymentSepaCheckBox = postPaidPaymentSepaCheckBox;
        this.postPaidPaymentSepaSubmit = postPaidPaymentSepaSubmit;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PostPaidPaymentSepaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PostPaidPaymentSepaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_post_paid_payment_sepa, parent, false);
        // attachToParent is applied by hand after inflating, so passing true with a null parent
        // throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PostPaidPaymentSepaBinding bind(View rootView) {
        // id is reassigned before each lookup, so when one fails it still names that view; a
        // missing post_paid_payment_sepa_check_box leaves id at
        // R.id.post_paid_payment_sepa_check_box, and the submit button is never searched.
        int id;
        id = R.id.form_view;
        FormView formView = ViewBindings.findChildViewById(rootView, id);
        if (formView != null) {
            id = R.id.post_paid_payment_sepa_iban;
            EditText postPaidPaymentSepaIban = ViewBindings.findChildViewById(rootView, id);
            if (postPaidPaymentSepaIban != null) {
                id = R.id.post_paid_payment_sepa_account_holder;
                EditText postPaidPaymentSepaAccountHolder = ViewBindings.findChildViewById(rootView, id);
                if (postPaidPaymentSepaAccountHolder != null) {
                    id = R.id.post_paid_payment_sepa_check_box;
                    CheckBox postPaidPaymentSepaCheckBox = ViewBindings.findChildViewById(rootView, id);
                    if (postPaidPaymentSepaCheckBox != null) {
                        id = R.id.post_paid_payment_sepa_submit;
                        Button postPaidPaymentSepaSubmit = ViewBindings.findChildViewById(rootView, id);
                        if (postPaidPaymentSepaSubmit != null) {
                            // All five views were found; the root must be a LinearLayout or this
                            // cast throws.
                            return new PostPaidPaymentSepaBinding((LinearLayout) rootView, formView, postPaidPaymentSepaIban, postPaidPaymentSepaAccountHolder, postPaidPaymentSepaCheckBox, postPaidPaymentSepaSubmit);
                        }
                    }
                }
            }
        }
        // Shared failure path for every null lookup above, naming the id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
