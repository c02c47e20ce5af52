package com.dalnolix.app;

/**
 * Defines the view-model component type by joining Hilt's ViewModelComponent with the view-model
 * factories entry point.
 */
public abstract class Scrim implements dagger.hilt.android.components.ViewModelComponent,
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
