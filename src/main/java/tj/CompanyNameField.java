/*
 * A TextInputField for the company name that also implements CompanyField, so CompanySection can
 * fill it from a Company and lock it as its config says.
 */
package tj;

import android.view.View;

import com.galvador.wallet.api.model.Company;
import com.galvador.wallet.api.model.PersonalData;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.api.model.ProfileConfig;

/**
 * The company name.
 */
public class CompanyNameField extends TextInputField implements CompanyField {

    public CompanyNameField(View view) {
        super(view);
    }

    @Override
    public ProfileConfig.Config selectConfig(ProfileConfig config) {
        return config.getCompany() != null ? config.getCompany().getCompanyName() : null;
    }

    @Override
    String read(Profile profile) {
        // the profile holds no company; applyCompany shows it
        return editText.getText().toString();
    }

    @Override
    void write(PersonalData personalData, String value) {
        // The Company is created on the first write, so the company fields can write in any order
        // into one shared object.
        if (personalData.getCompany() == null) {
            personalData.setCompany(new Company());
        }
        personalData.getCompany().setCompanyName(value);
    }

    @Override
    public void showCompany(Company company, ProfileConfig.Config config) {
        // The config is never null here because CompanySection passes it through configOf; a
        // locked config disables editing.
        editText.setText(company != null ? company.getCompanyName() : null);
        editText.setEnabled(!config.isLocked());
    }
}
