/*
 * Casts parts of the stub backend's "home_tasks" data object to maps and lists that tests read or
 * change. step and tasks go through gamification and plus, which each fetch the object from the
 * backend again. A different shape fails with ClassCastException.
 */
package com.dalnolix.home.tasks

import com.dalnolix.stub.backend.StubBackend

/** The seeded state of the stub's HomeTasksArea (data/home_tasks.json), for tests to change. */
@Suppress("UNCHECKED_CAST")
object HomeTasksAreaData {
    fun gamification(backend: StubBackend) = backend.dataObject("home_tasks")["gamification"] as MutableMap<String, Any>

    fun step(backend: StubBackend, index: Int) = (gamification(backend)["steps"] as List<MutableMap<String, Any>>)[index]

    fun metadata(backend: StubBackend) = gamification(backend)["metadata"] as MutableMap<String, Any>

    fun plus(backend: StubBackend) = backend.dataObject("home_tasks")["plus"] as MutableMap<String, Any>

    fun tasks(backend: StubBackend) = plus(backend)["tasks"] as List<Map<String, Any>>
}
