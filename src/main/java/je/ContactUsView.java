package je;

import java.util.List;

import xb.ContactOption;

/**
 * The contact screen as its presenter drives it.
 */
public interface ContactUsView {

    void showCategories(List<ContactOption> list);
}
