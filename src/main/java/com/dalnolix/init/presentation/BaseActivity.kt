package com.dalnolix.init.presentation

import com.dalnolix.app.HiltScreenActivity

/** The Compose start's Hilt base. */
abstract class BaseActivity : HiltScreenActivity()
