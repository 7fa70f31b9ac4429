/*
 * Holds a name together with an integer ms value.
 */
package com.velmetro.vpn.ui.bean

data class ChangePointBean(
    var ms: Int,
    var name: String,
)
