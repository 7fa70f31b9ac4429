/*
 * Wraps a list of CategoryItem entries under one category field.
 */
package com.velmetro.vpn.net.response

data class CategoryResponse(
    val category: List<CategoryItem>
)
