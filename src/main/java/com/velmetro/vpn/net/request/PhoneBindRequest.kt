/*
 * Phone and code are var, so they can change after construction.
 */
package com.velmetro.vpn.net.request

data class PhoneBindRequest(var phone: String, var code: String)
