/*
 * showProfile replaces the held PersonalData with the profile's title, names and birth date.
 * bindPersonalData merges in the details screen's result and notifies the change listener. Both
 * redraw the single text view through show(). collectPersonalData copies the held values into the
 * submitted data, but only for a section built to collect.
 */
package lj;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galvador.wallet.R;
import com.galvador.wallet.api.model.MSISDN;
import com.galvador.wallet.api.model.PersonalData;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.api.model.ProfileConfig;

import java.util.List;

import gk.SpanUtils;
import ra.FormValidation;

/**
 * Shows the personal details (title, names, date of birth) as text; they are edited on the user
 * details screen, whose result is bound here. A collecting section hands them on to the submitted
 * personal data and needs both names.
 */
public class PersonalDataPresenter implements ProfileSection {

    private final List<View> sectionViews;
    private final TextView detailsView;
    private final boolean collects;
    /**
     * Stays null until showProfile or a non-null bindPersonalData sets it. show() may only run
     * after one of them has.
     */
    private PersonalData personalData;
    private Listener listener;

    public PersonalDataPresenter(List<View> sectionViews, View detailsView, boolean collects) {
        this.sectionViews = sectionViews;
        this.detailsView = (TextView) detailsView;
        this.collects = collects;
    }

    public void bindPersonalData(PersonalData personalData) {
        if (personalData == null) {
            return;
        }
        // A bind before any showProfile starts from empty data instead of failing on null.
        if (this.personalData == null) {
            this.personalData = new PersonalData();
        }
        // Only non-null values overwrite, so a partial result keeps the earlier fields. Example: a
        // result with only a new last name keeps the title, first name and birth date.
        if (personalData.getTitle() != null) this.personalData.setTitle(personalData.getTitle());
        if (personalData.getFirstName() != null) this.personalData.setFirstName(personalData.getFirstName());
        if (personalData.getLastName() != null) this.personalData.setLastName(personalData.getLastName());
        if (personalData.getDateOfBirth() != null) this.personalData.setDateOfBirth(personalData.getDateOfBirth());
        // The company is copied even when it is null, so it is replaced rather than merged.
        this.personalData.setCompany(personalData.getCompany());
        show();
        if (listener != null) {
            listener.onChanged();
        }
    }

    private void show() {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{personalData.getTitle(), personalData.getFirstName(), personalData.getLastName()}) {
            if (!TextUtils.isEmpty(part)) {
                // Example: title "Dr", no first name and last name "Smith" give "Dr Smith". A
                // birth date, when present, goes on its own line.
                text.append(text.length() > 0 ? " " : "").append(part);
            }
        }
        if (!TextUtils.isEmpty(personalData.getDateOfBirth())) {
            text.append('\n').append(personalData.getDateOfBirth());
        }
        detailsView.setText(text.toString());
    }

    @Override
    public void setChangeListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void release() {
        // After this, later binds still update the text but notify no one.
        listener = null;
    }

    @Override
    public void showProfile(Profile profile, MSISDN msisdn, ProfileConfig config) {
        personalData = new PersonalData();
        if (profile != null) {
            personalData.setTitle(profile.getTitle());
            personalData.setFirstName(profile.getFirstName());
            personalData.setLastName(profile.getLastName());
            personalData.setDateOfBirth(profile.getDateOfBirth());
        }
        show();
        // Shown when there is no config, when the config allows editing, or when the profile
        // already has some personal data.
        boolean visible = config == null || ProfileConfig.isPersonalInfoEditable(config) || !personalData.isEmpty();
        SpanUtils.setVisibility(sectionViews, visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void collectPersonalData(PersonalData data, ProfileConfig config) {
        // The company is not copied here.
        if (collects && personalData != null) {
            data.setTitle(personalData.getTitle());
            data.setFirstName(personalData.getFirstName());
            data.setLastName(personalData.getLastName());
            data.setDateOfBirth(personalData.getDateOfBirth());
        }
    }

    @Override
    public void fillContactData(FormValidation.FormValidationBuilder builder, ProfileConfig config) {
        // edited and validated on the user details screen
    }


    public PersonalData getPersonalData() {
        // The held object itself, not a copy. It is null before the first showProfile or bind.
        return personalData;
    }
}
