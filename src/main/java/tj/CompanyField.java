package tj;

import com.galvador.wallet.api.model.Company;
import com.galvador.wallet.api.model.ProfileConfig;

/**
 * One field of the company details; implementations are FieldValidators over a Company value.
 */
public interface CompanyField {

    void showCompany(Company company, ProfileConfig.Config config);
}
