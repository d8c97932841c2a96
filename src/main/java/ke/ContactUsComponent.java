/*
 * Dagger subcomponent whose Builder takes a ContactUsModule and whose inject fills
 * ContactUsActivity's fields from that graph.
 */
package ke;

import com.galvador.wallet.ui.contactUs.ContactUsActivity;

import dagger.Subcomponent;

@Subcomponent(modules = ContactUsModule.class)
public interface ContactUsComponent {

    void inject(ContactUsActivity activity);

    @Subcomponent.Builder
    interface Builder {
        Builder module(ContactUsModule module);

        ContactUsComponent build();
    }
}
