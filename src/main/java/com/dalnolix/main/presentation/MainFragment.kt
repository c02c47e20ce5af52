package com.dalnolix.main.presentation

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.dalnolix.NavGraphs
import com.dalnolix.ViewIds

/**
 * The main screen of MainActivity: home, or the connection hub when its argument arg_destination
 * is "connections".
 */
class MainFragment : NavHostFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val graph = navController.navInflater.inflate(NavGraphs.main)
        if (arguments?.getString("arg_destination") == "connections") {
            graph.setStartDestination(ViewIds.connections_navigation)
        }
        navController.setGraph(graph, null)
    }
}
