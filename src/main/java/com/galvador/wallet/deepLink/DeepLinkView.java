package com.galvador.wallet.deepLink;

import android.content.Intent;

/**
 * What the deep-link handler asks of its screen; an Activity has both already.
 */
public interface DeepLinkView {

    void startActivity(Intent intent);

    void finish();
}
