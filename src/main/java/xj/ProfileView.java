package xj;

import profileupdate.UpdateProfileView;

/**
 * The German update-profile screen: name and e-mail shown, contact, marketing and support sections.
 */
public interface ProfileView extends UpdateProfileView {

    void setNameText(String nameText);

    void setEmailText(String emailText);

    void setPersonalVisible(boolean visible);
}
