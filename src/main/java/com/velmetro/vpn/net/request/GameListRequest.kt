/*
 * Defaults give page 1, 100 per page and cate_id 0.
 */
package com.velmetro.vpn.net.request

data class GameListRequest(val page:Int = 1,val page_size:Int = 100,val cate_id:Int = 0)
