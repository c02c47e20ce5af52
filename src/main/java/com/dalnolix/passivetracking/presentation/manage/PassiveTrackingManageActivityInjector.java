package com.dalnolix.passivetracking.presentation.manage;

/**
 * generatedComponent() must return an object implementing this, or the cast in injectActivity throws
 * ClassCastException.
 */
public interface PassiveTrackingManageActivityInjector {
  void inject(PassiveTrackingManageActivity passiveTrackingManageActivity);
}
