/*
 * A TextInputField for the company VAT number that also implements CompanyField, so CompanySection
 * can fill it from a Company and enable it as its config allows.
 */
package tj;

import android.view.View;

import com.galvador.wallet.api.model.Company;
import com.galvador.wallet.api.model.PersonalData;
import com.galvador.wallet.api.model.Profile;
import com.galvador.wallet.api.model.ProfileConfig;

/**
 * The company's VAT number.
 */
public class CompanyVatField extends TextInputField implements CompanyField {

    public CompanyVatField(View view) {
        super(view);
    }

    @Override
    public ProfileConfig.Config selectConfig(ProfileConfig config) {
        return config.getCompany() != null ? config.getCompany().getVatNumber() : null;
    }

    @Override
    String read(Profile profile) {
        // the profile holds no company; applyCompany shows it
        return editText.getText().toString();
    }

    @Override
    void write(PersonalData personalData, String value) {
        // The Company is created on first use, so the VAT, name and registration fields all write
        // into the same object whichever runs first.
        if (personalData.getCompany() == null) {
            personalData.setCompany(new Company());
        }
        personalData.getCompany().setVatNumber(value);
    }

    @Override
    public void showCompany(Company company, ProfileConfig.Config config) {
        // A null company clears the text, and a locked config disables editing.
        editText.setText(company != null ? company.getVatNumber() : null);
        editText.setEnabled(!config.isLocked());
    }
}
