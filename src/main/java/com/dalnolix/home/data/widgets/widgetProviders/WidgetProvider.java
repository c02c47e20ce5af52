package com.dalnolix.home.data.widgets.widgetProviders;

import y0.f_2;

/**
 * Single method, so Kotlin code can supply it as a lambda.
 */
public interface WidgetProvider {
  f_2 getWidgetProvider();
}
