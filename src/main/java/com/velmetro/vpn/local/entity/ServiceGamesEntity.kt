package com.velmetro.vpn.local.entity

/**
 * id defaults to null, so only packageId must be supplied.
 */
data class ServiceGamesEntity(
    val id: Int? = null,
    var packageId: String
)
