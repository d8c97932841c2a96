package com.galvador.wallet.ui.base;

/**
 * Base of screens with a toolbar and no form.
 */
public abstract class ToolbarActivity extends BaseAnalyticsActivity {
}
