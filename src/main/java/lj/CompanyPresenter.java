/*
 * bindCompany joins the company's non-empty name, VAT number and registration number into one
 * text, one per line. It then shows or hides the section views according to hasCompanyDetails().
 * The bound company is kept, so collectPersonalData copies it into the submitted data only while
 * it has details.
 */
package lj;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galvador.wallet.api.model.Company;
import com.galvador.wallet.api.model.PersonalData;
import com.galvador.wallet.api.model.ProfileConfig;

import java.util.List;

import gk.SpanUtils;

/**
 * Shows the company details as text: name, VAT number and registration number. The section shows
 * only while there is a company.
 */
public class CompanyPresenter {

    private final List<View> sectionViews;
    private final TextView companyView;
    private Company company;

    public CompanyPresenter(List<View> sectionViews, View companyView) {
        this.sectionViews = sectionViews;
        this.companyView = (TextView) companyView;
    }

    public void bindCompany(Company company, ProfileConfig config) {
        this.company = company;
        StringBuilder text = new StringBuilder();
        if (company != null) {
            // Example: name "Acme", no VAT number and number "123" give "Acme\n123". The line
            // break goes in only after a part is already present.
            for (String part : new String[]{company.getCompanyName(), company.getVatNumber(), company.getKvkNumber()}) {
                if (!TextUtils.isEmpty(part)) {
                    text.append(text.length() > 0 ? "\n" : "").append(part);
                }
            }
        }
        companyView.setText(text.toString());
        // Runs after this.company is set, because hasCompanyDetails() reads that field.
        SpanUtils.setVisibility(sectionViews, hasCompanyDetails() ? View.VISIBLE : View.GONE);
    }

    public void updateCompany(Company company, ProfileConfig config) {
        // Takes the same path as the first bind. The kept company is replaced, even by null.
        bindCompany(company, config);
    }

    public boolean hasCompanyDetails() {
        return company != null && !company.isEmpty();
    }

    public void collectPersonalData(PersonalData personalData, ProfileConfig config) {
        if (hasCompanyDetails()) {
            personalData.setCompany(company);
        }
    }
}
