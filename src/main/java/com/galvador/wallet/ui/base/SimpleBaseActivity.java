package com.galvador.wallet.ui.base;

/**
 * Base of form screens that report no screen of their own.
 */
public abstract class SimpleBaseActivity extends BaseFormActivity {
}
