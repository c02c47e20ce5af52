package com.dalnolix.home.data.widgets.widgetRefreshers;

import kotlin.coroutines.Continuation;

import y0.y_2;

public interface WidgetRefresher2 {
  /**
   * Suspend-style: may return COROUTINE_SUSPENDED instead of a result.
   */
  Object refreshWidgets(Continuation continuation);
  y_2 getRefresher();
}
