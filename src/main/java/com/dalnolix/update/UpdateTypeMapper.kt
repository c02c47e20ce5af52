package com.dalnolix.update

import com.google.android.play.core.install.model.AppUpdateType

/**
 * The Play update type of an update's priority (0 to 5): the two highest priorities are immediate,
 * 1 to 3 flexible; an update without priority (0) or of an unknown one gets no type.
 */
class UpdateTypeMapper {
    fun toUpdateType(priority: Int): Int? = when (priority) {
        in 1..3 -> AppUpdateType.FLEXIBLE
        4, 5 -> AppUpdateType.IMMEDIATE
        else -> null
    }
}
