/*
 * Converts service task responses into stored tasks one to one, keeping order and count.
 */
package com.dalnolix.plus.data

class DalnoLixPlusTaskResponseMapper {
    fun toTasks(tasks: List<DalnoLixPlusTaskResponse>): List<DalnoLixPlusTask> {
        // Fields copy across by name, except the response's rating, which becomes panelRating.
        return tasks.map {task ->
            DalnoLixPlusTask(
                id = task.id,
                category = task.category,
                title = task.title,
                description = task.description,
                points = task.points,
                duration = task.duration,
                callToAction = task.callToAction,
                url = task.url,
                panelRating = task.rating,
                status = task.status,
            )
        }
    }
}
