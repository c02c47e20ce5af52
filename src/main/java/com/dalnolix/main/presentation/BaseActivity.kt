package com.dalnolix.main.presentation

import com.dalnolix.app.HiltScreenActivity

/** MainActivity's Hilt base. */
abstract class BaseActivity(contentLayoutId: Int) : HiltScreenActivity(contentLayoutId)
