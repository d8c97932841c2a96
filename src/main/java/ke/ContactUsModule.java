/*
 * Supplies the ContactUsActivity it is constructed with as the ContactUsView, so the injected
 * presenter drives that same activity.
 */
package ke;

import com.galvador.wallet.ui.contactUs.ContactUsActivity;

import dagger.Module;
import dagger.Provides;
import je.ContactUsView;

/**
 * The ContactUsActivity screen as its presenter's view.
 */
@Module
public class ContactUsModule {

    private final ContactUsActivity activity;

    public ContactUsModule(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Provides
    ContactUsView provideView() {
        return activity;
    }
}
