/*
 * Request body carrying a new nickname; the field stays mutable.
 */
package com.velmetro.vpn.net.request

data class UpdateNickNameRequest(var nickname: String)
