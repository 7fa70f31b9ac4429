/*
 * Paged game search query with 100 per page by default; keyword has no default.
 */
package com.velmetro.vpn.net.request

data class SearchGameRequest(val page: Int = 1, val page_size: Int = 100, val cate_id: Int = 0, val keyword: String)
