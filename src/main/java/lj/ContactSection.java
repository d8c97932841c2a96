/*
 * showProfile builds one text from the profile's e-mail, the number with its plus sign and the
 * hint, one per line. It shows the section by the constructor's visible flag alone, not by whether
 * any data exists. The other ProfileSection calls are empty, so the section never signals a
 * change, holds no listener to release and adds no form fields.
 */
package lj;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.api.model.PersonalData;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.api.model.ProfileConfig;

import java.util.List;

import gk.SpanUtils;
import ra.FormValidation;

/**
 * The contact details of the number (e-mail and phone number); they are changed through customer support, whose hint shows under them. Nothing here is entered, so it adds nothing to the personal data.
 */
public class ContactSection implements ProfileSection {

    private final List<View> sectionViews;
    private final TextView textView;
    /**
     * Fixed at construction, and applied again on every showProfile call.
     */
    private final boolean visible;
    @StringRes
    private final int hintRes;

    public ContactSection(List<View> sectionViews, View textView, boolean visible, @StringRes int hintRes) {
        this.sectionViews = sectionViews;
        this.textView = (TextView) textView;
        this.visible = visible;
        this.hintRes = hintRes;
    }

    @Override
    public void setChangeListener(Listener listener) {
    }

    @Override
    public void release() {
    }

    @Override
    public void showProfile(Profile profile, MSISDN msisdn, ProfileConfig config) {
        StringBuilder text = new StringBuilder();
        if (profile != null && profile.getEmail() != null) {
            text.append(profile.getEmail());
        }
        if (msisdn != null) {
            text.append(text.length() > 0 ? "\n" : "").append(msisdn.asStringWithPlus());
        }
        // The hint is appended even when there is no profile and no number, so the text is never
        // empty. With neither, the text is just the hint.
        text.append(text.length() > 0 ? "\n" : "").append(textView.getContext().getString(hintRes));
        textView.setText(text.toString());
        SpanUtils.setVisibility(sectionViews, visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void collectPersonalData(PersonalData personalData, ProfileConfig config) {
    }

    @Override
    public void fillContactData(FormValidation.FormValidationBuilder builder, ProfileConfig config) {
    }
}
