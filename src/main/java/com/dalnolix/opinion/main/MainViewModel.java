/*
 * ViewModel with no state or methods of its own.
 */
package com.dalnolix.opinion.main;

import androidx.lifecycle.ViewModel;

public final class MainViewModel extends ViewModel {
}
