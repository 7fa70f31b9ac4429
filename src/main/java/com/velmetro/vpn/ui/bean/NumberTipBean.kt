/*
 * Carries only a message string.
 */
package com.velmetro.vpn.ui.bean

data class NumberTipBean(val msg: String)
