/*
 * Groups, as public final references, the views a side-menu animation moves, so one object can be
 * handed around instead of eleven separate views; it only stores them and has no behaviour.
 */
package animation;

import android.view.View;

import java.util.List;

/**
 * The main screen's views that move when a side menu opens or closes.
 */
public class DrawerViews {

    public final View root;
    public final View header;
    public final View mobileButton;
    public final View phoneNumber;
    public final View menuBackground;
    public final View menuHeader;
    /**
     * Both the logged-out and the logged-in menu button are held; nothing here chooses between
     * them.
     */
    public final View menuButtonLoggedOut;
    public final View menuButtonLoggedIn;
    public final View bottomBar;
    public final View rightMenuClose;
    /**
     * The list is stored as given, not copied, so later changes the caller makes to it are seen
     * through this field too.
     */
    public final List<View> content;

    public DrawerViews(View root, View header, View mobileButton, View phoneNumber, View menuBackground,
                       View menuHeader, View menuButtonLoggedOut, View menuButtonLoggedIn, View bottomBar,
                       View rightMenuClose, List<View> content) {
        this.root = root;
        this.header = header;
        this.mobileButton = mobileButton;
        this.phoneNumber = phoneNumber;
        this.menuBackground = menuBackground;
        this.menuHeader = menuHeader;
        this.menuButtonLoggedOut = menuButtonLoggedOut;
        this.menuButtonLoggedIn = menuButtonLoggedIn;
        this.bottomBar = bottomBar;
        this.rightMenuClose = rightMenuClose;
        this.content = content;
    }
}
