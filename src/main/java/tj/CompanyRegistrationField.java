/*
 * A TextInputField for the company registration number that also implements CompanyField, so
 * CompanySection can fill it from a Company and enable it as its config allows.
 */
package tj;

import android.view.View;

import com.galvador.wallet.api.model.Company;
import com.galvador.wallet.api.model.PersonalData;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.api.model.ProfileConfig;

/**
 * The company's chamber of commerce (KvK) number.
 */
public class CompanyRegistrationField extends TextInputField implements CompanyField {

    public CompanyRegistrationField(View view) {
        super(view);
    }

    @Override
    public ProfileConfig.Config selectConfig(ProfileConfig config) {
        return config.getCompany() != null ? config.getCompany().getKvkNumber() : null;
    }

    @Override
    String read(Profile profile) {
        // the profile holds no company; applyCompany shows it
        return editText.getText().toString();
    }

    @Override
    void write(PersonalData personalData, String value) {
        // The first company field to write creates the Company, and the others then fill that same
        // instance.
        if (personalData.getCompany() == null) {
            personalData.setCompany(new Company());
        }
        personalData.getCompany().setKvkNumber(value);
    }

    @Override
    public void showCompany(Company company, ProfileConfig.Config config) {
        // A null company clears the text. A locked config disables the field, and the group then
        // also skips it when collecting and validating.
        editText.setText(company != null ? company.getKvkNumber() : null);
        editText.setEnabled(!config.isLocked());
    }
}
