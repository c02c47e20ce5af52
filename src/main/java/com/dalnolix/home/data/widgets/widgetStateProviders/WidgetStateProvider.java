package com.dalnolix.home.data.widgets.widgetStateProviders;

public interface WidgetStateProvider {
  y0.f_2 getCurrentState();

  y0.f_2 getDefaultState();

  public static abstract class WidgetStateFallback {
    /**
     * Always null whatever the provider, so callers must handle null.
     */
    public static y0.f_2 fallbackState(final WidgetStateProvider $this) {
      return null;
    }
  }
}
