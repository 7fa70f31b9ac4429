/*
 * Defaults: id -1, empty name, phone and icon, non-VIP, group 0.
 */
package com.velmetro.vpn.ui.bean

data class UserInfoBean(
    var id: Int = -1,
    var name: String? = "",
    var phone: String? = "",
    var icon: String? = "",
    var isVip: Boolean = false,
    var groupId: Int = 0,
)
