package com.dalnolix.membership.presentation

import com.dalnolix.app.HiltScreenActivity

/** MembershipActivity's Hilt base. */
abstract class BaseActivity : HiltScreenActivity()
