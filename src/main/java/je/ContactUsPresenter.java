/*
 * Builds the contact screen's option list and routes the chosen option. start stores the category
 * and always lists the problem report first, adding live chat only when the configuration's
 * live-chat setting is enabled. onOptionSelected sends the report action to the report screen with
 * the stored category and hands any other action to the navigator's generic open. start must run
 * before a selection, or the report carries no category.
 */
package je;

import android.app.Activity;

import com.galvador.wallet.R;
import com.galvador.wallet.api.model.Configuration;
import com.galvador.wallet.ui.feedback.FeedbackCategory;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import config.ConfigurationManager;
import xb.ContactOption;
import zb.Navigator;

/**
 * The ways to reach support: a problem report (about the category the screen was opened for)
 * and, when the configuration enables it, the live chat.
 */
public class ContactUsPresenter {

    private final ContactUsView view;
    private final Activity activity;
    private final Navigator navigator;
    private final ConfigurationManager configurationManager;

    /**
     * Stays NONE until start runs, so a report picked before start is sent with no category.
     */
    private FeedbackCategory category = FeedbackCategory.NONE;

    @Inject
    public ContactUsPresenter(ContactUsView view, Activity activity, Navigator navigator, ConfigurationManager configurationManager) {
        this.view = view;
        this.activity = activity;
        this.navigator = navigator;
        this.configurationManager = configurationManager;
    }

    public void start(FeedbackCategory category) {
        this.category = category;
        List<ContactOption> options = new ArrayList<>();
        options.add(new ContactOption(0, activity.getString(R.string.contact_us_report_title),
                activity.getString(R.string.contact_us_report_description), Navigator.FEEDBACK));
        if (Configuration.getLiveChatConfig(configurationManager.getConfiguration()).isEnabled()) {
            options.add(new ContactOption(0, activity.getString(R.string.contact_us_chat_title),
                    activity.getString(R.string.contact_us_chat_description), Navigator.HELP));
        }
        view.showCategories(options);
    }

    public void onOptionSelected(String action) {
        if (Navigator.FEEDBACK.equals(action)) {
            navigator.openReportProblem(activity, category);
        } else {
            // Every action other than the report, such as the chat's HELP, goes through the
            // navigator's generic open.
            navigator.open(activity, action, -1);
        }
    }
}
