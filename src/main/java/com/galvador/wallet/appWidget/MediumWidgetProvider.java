/*
 * Separate provider component that inherits all its behaviour from LargeWidgetProvider.
 */
package com.galvador.wallet.appWidget;

public class MediumWidgetProvider extends LargeWidgetProvider {

}
