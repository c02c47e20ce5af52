/*
 * Declares an empty ViewModel that holds no state and defines no behavior of its own.
 */
package com.dalnolix.opinion.main

import androidx.lifecycle.ViewModel

class OpinionsMainViewModel : ViewModel() {

}
