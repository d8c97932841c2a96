package profileupdate;

import com.galvador.wallet.api.model.Company;
import com.galvador.wallet.api.model.ProfileConfig;

/**
 * The Dutch update-profile screen: details, address and company edited on their own screens.
 */
public interface ErrorMessage extends UpdateProfileView {

    void setAddressButtonText(boolean editing, boolean addressFinder);

    void setDetailsButtonText(boolean editing);

    void setSubtitleText(String subtitle);

    void setHeadingText(String heading);

    void setSectionVisible(boolean visible);

    void showCompanyDetails();

    void updateCompany(Company company, ProfileConfig profileConfig);
}
