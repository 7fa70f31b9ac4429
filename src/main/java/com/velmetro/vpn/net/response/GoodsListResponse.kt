/*
 * Wraps goods entries in a MutableList that holders can change in place.
 */
package com.velmetro.vpn.net.response

data class GoodsListResponse(val list: MutableList<GoodsDetailList>)
