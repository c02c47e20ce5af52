package com.dalnolix.safe.presentation

import com.dalnolix.app.HiltScreenActivity
import com.dalnolix.app.HiltScreenFragment

/** The Hilt bases of the safe session screen. */
abstract class SafeBaseActivity : HiltScreenActivity()

internal abstract class SafeBaseFragment : HiltScreenFragment()
