/*
 * Holds one category entry, an integer id paired with its name.
 */
package com.velmetro.vpn.net.response

data class CategoryItem(
    val id: Int,
    val name: String
)
