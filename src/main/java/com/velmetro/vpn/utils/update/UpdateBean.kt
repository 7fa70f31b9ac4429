/*
 * Holds one update answer; isPatch is false unless given.
 */
package com.velmetro.vpn.utils.update

data class UpdateBean(
    val updateStatus: Int,
    val versionName: String,
    val modifyContent: String,
    val downloadUrl: String,
    val isPatch: Boolean = false
)
