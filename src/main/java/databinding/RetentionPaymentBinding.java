/*
 * Binds activity_retention_payment, a LinearLayout screen with four TextViews for the price, its
 * description, an activation fee and a free duration period, plus a terms CheckBox and a continue
 * Button. inflate creates the layout and bind looks up the six children in order, building the
 * binding only when each is present and otherwise throwing a NullPointerException with the missing
 * id's name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galvador.wallet.R;

/**
 * Holds the views of activity_retention_payment.
 */
public final class RetentionPaymentBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView priceTv;
    public final TextView priseDescriptionTv;
    public final TextView activationFeeTv;
    public final TextView freeDurationPeriodTv;
    public final CheckBox termsCheckBox;
    public final Button continueButton;

    private RetentionPaymentBinding(LinearLayout rootView, TextView priceTv, TextView priseDescriptionTv, TextView activationFeeTv, TextView freeDurationPeriodTv, CheckBox termsCheckBox, Button continueButton) {
        this.rootView = rootView;
        this.priceTv = priceTv;
        this.priseDescriptionTv = priseDescriptionTv;
        this.activationFeeTv = activationFeeTv;
        this.freeDurationPeriodTv = freeDurationPeriodTv;
        this.termsCheckBox = termsCheckBox;
        this.continueButton = continueButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RetentionPaymentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RetentionPaymentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view by hand, so attachToParent true with a null
        // parent throws at addView.
        View root = inflater.inflate(R.layout.activity_retention_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RetentionPaymentBinding bind(View rootView) {
        // id tracks the view being sought; if terms_check_box is missing, id stays
        // R.id.terms_check_box, the continue button is skipped, and the message names the check
        // box.
        int id;
        id = R.id.price_tv;
        TextView priceTv = ViewBindings.findChildViewById(rootView, id);
        if (priceTv != null) {
            id = R.id.prise_description_tv;
            TextView priseDescriptionTv = ViewBindings.findChildViewById(rootView, id);
            if (priseDescriptionTv != null) {
                id = R.id.activation_fee_tv;
                TextView activationFeeTv = ViewBindings.findChildViewById(rootView, id);
                if (activationFeeTv != null) {
                    id = R.id.free_duration_period_tv;
                    TextView freeDurationPeriodTv = ViewBindings.findChildViewById(rootView, id);
                    if (freeDurationPeriodTv != null) {
                        id = R.id.terms_check_box;
                        CheckBox termsCheckBox = ViewBindings.findChildViewById(rootView, id);
                        if (termsCheckBox != null) {
                            id = R.id.continue_button;
                            Button continueButton = ViewBindings.findChildViewById(rootView, id);
                            if (continueButton != null) {
                                // All six views exist; the root must be a LinearLayout for this
                                // cast to succeed.
                                return new RetentionPaymentBinding((LinearLayout) rootView, priceTv, priseDescriptionTv, activationFeeTv, freeDurationPeriodTv, termsCheckBox, continueButton);
                            }
                        }
                    }
                }
            }
        }
        // Common exit for every failed lookup; the id is turned into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
