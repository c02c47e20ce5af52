/*
 * Holds one task as stored by the DAO and read by the carousel mapper.
 */
package com.dalnolix.plus.data

class DalnoLixPlusTask(
    val id: String,
    val category: String,
    val title: String,
    val description: String,
    val points: Long,
    val duration: Int,
    val callToAction: String,
    val url: String,
    val panelRating: String,
    val status: String,
)
