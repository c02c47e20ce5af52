/*
 * Shows the deactivation screen. After the Hilt_ base class handles onCreate, the layout is
 * inflated through its view binding and its root becomes the content view, with no other logic.
 */
package com.dalnolix.passivetracking

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import com.dalnolix.databinding.PassiveTrackingDeactivateBinding
import dagger.hilt.android.AndroidEntryPoint

@StabilityInferred(parameters = 0)
@AndroidEntryPoint
public class PassiveTrackingDeactivateActivity : Hilt_PassiveTrackingDeactivateActivity() {
  protected override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val binding: PassiveTrackingDeactivateBinding =
        PassiveTrackingDeactivateBinding.inflate(getLayoutInflater())
    setContentView(binding.getRoot())
  }
}
