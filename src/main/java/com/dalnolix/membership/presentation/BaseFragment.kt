package com.dalnolix.membership.presentation

import android.content.Context
import com.dalnolix.app.HiltScreenFragment

/** MembershipFragment's Hilt base: the fragment component sets its events tracker once attached. */
abstract class BaseFragment : HiltScreenFragment() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (generatedComponent() as MembershipFragmentInjector).injectMembershipFragment(this as MembershipFragment)
    }
}
