/*
 * Widget provider with no code of its own; UpdateWidgetService matches ids against this component
 * to find list widgets.
 */
package com.galvador.wallet.appWidget;

import fb.BaseWidgetProvider;

public class LargeWidgetProvider extends BaseWidgetProvider {

}
