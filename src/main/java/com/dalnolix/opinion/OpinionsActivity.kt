/*
 * Screen that inflates the header layout as its content and makes the status bar transparent using
 * a shared color resource. Hilt supplies its dependencies through the base class.
 */
package com.dalnolix.opinion

import android.os.Bundle
import com.dalnolix.ColorResources
import com.dalnolix.app.extensions.setTransparentStatusBar
import com.dalnolix.databinding.HeaderRootBinding
import dagger.hilt.android.AndroidEntryPoint

@Deprecated("This screen is deprecated")
@AndroidEntryPoint
class OpinionsActivity : Hilt_OpinionsActivity() {

    private lateinit var binding: HeaderRootBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HeaderRootBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTransparentStatusBar(ColorResources.color14)
        // A non-null bundle means the activity is being recreated, so the one-time setup runs only
        // on a fresh start.
        if (savedInstanceState == null) {
            init()
        }
    }

    private fun init() {}

    companion object
}
