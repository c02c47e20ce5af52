/*
 * Author identity with member and panelist ids and an optional avatar.
 */
package com.dalnolix.opinion.db

import com.dalnolix.auth.data.model.Avatar

data class User(
        val uuid: String,
        val memberId: Long,
        val panelistId: Long,
        val avatar: Avatar?
)
