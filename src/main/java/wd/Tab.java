package wd;

import android.content.Context;
import android.os.Bundle;

import com.galvador.android.analytics.AnalyticsScreen;

import java.io.Serializable;

/**
 * A page of a tabbed screen: its title, id, the screen analytics reports for it and the
 * arguments of its page fragment. Tabs travel in intents ("ex.tab"), so they are Serializable.
 */
public interface Tab extends Serializable {

    CharSequence getTitle(Context context);

    String getId();

    AnalyticsScreen getScreen();

    Bundle getArguments();
}
