/*
 * A titled option with a checked flag that starts false.
 */
package com.velmetro.vpn.ui.bean

data class CateInfoBean(
    var title: String,
    var isChecked: Boolean = false,
)
