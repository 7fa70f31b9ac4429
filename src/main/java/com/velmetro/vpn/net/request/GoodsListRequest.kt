/*
 * Asks for goods by a single integer group_id, with no defaults.
 */
package com.velmetro.vpn.net.request

data class GoodsListRequest(val group_id:Int)
