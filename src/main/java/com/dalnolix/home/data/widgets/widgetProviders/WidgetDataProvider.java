package com.dalnolix.home.data.widgets.widgetProviders;

import kotlin.coroutines.Continuation;

import y0.f_2;

public interface WidgetDataProvider {
  /**
   * Suspend-style: may return COROUTINE_SUSPENDED instead of a result.
   */
  Object refresh(Continuation continuation);
  f_2 getWidgetData();
}
