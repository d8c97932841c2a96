/*
 * A FieldValidationGroup whose fields also accept a Company. The same field objects serve as
 * validators for the group and as CompanyField targets for applyCompany.
 */
package tj;

import android.view.View;

import com.galvador.wallet.api.model.Company;
import com.galvador.wallet.api.model.ProfileConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The company details: name, VAT and registration number, each following its company config.
 */
public class CompanySection extends FieldValidationGroup {

    private final List<CompanyField> fields;

    public CompanySection(List<View> sectionViews, List<CompanyField> fields) {
        super(sectionViews, asValidators(fields));
        this.fields = fields;
    }

    private static List<FieldValidator> asValidators(List<CompanyField> fields) {
        List<FieldValidator> validators = new ArrayList<>();
        for (CompanyField field : fields) {
            // Each CompanyField must also be a FieldValidator, or this cast throws
            // ClassCastException.
            validators.add((FieldValidator) field);
        }
        return validators;
    }

    public void applyCompany(Company company, ProfileConfig profileConfig) {
        for (CompanyField field : fields) {
            // Each field gets its own config resolved as the group does it, so a missing company
            // config falls back to the shown, editable, optional default.
            field.showCompany(company, configOf((FieldValidator) field, profileConfig));
        }
    }
}
