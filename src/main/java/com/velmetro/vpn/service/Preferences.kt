/*
 * Typed properties over the private vpn_service SharedPreferences file. Each getter reads its key
 * with a default and each setter saves with apply, which writes to disk in the background but is
 * seen at once by later reads in this process. Every instance reads and writes the same file.
 */
package com.velmetro.vpn.service

import android.content.Context

/**
 * The tunnel settings that SpeedingViewModel writes and TProxyService reads.
 */
class Preferences(context: Context) {

    private val prefs = context.getSharedPreferences("vpn_service", Context.MODE_PRIVATE)

    var enable: Boolean
        get() = prefs.getBoolean("enable", false)
        set(value) = prefs.edit().putBoolean("enable", value).apply()

    /**
     * Unset string keys read as an empty string.
     */
    var config: String
        get() = prefs.getString("config", "")!!
        set(value) = prefs.edit().putString("config", value).apply()

    var socksAddress: String
        get() = prefs.getString("socks_address", "")!!
        set(value) = prefs.edit().putString("socks_address", value).apply()

    var socksPort: Int
        get() = prefs.getInt("socks_port", 0)
        set(value) = prefs.edit().putInt("socks_port", value).apply()

    /**
     * apps holds package names; the set returned by getStringSet must not be modified in place.
     */
    var apps: Set<String>
        get() = prefs.getStringSet("apps", emptySet())!!
        set(value) = prefs.edit().putStringSet("apps", value).apply()

    var appName: String
        get() = prefs.getString("app_name", "")!!
        set(value) = prefs.edit().putString("app_name", value).apply()

    var isFromLocal: Boolean
        get() = prefs.getBoolean("is_from_local", false)
        set(value) = prefs.edit().putBoolean("is_from_local", value).apply()

    /**
     * logoUrl alone is nullable and reads back null once null has been stored.
     */
    var logoUrl: String?
        get() = prefs.getString("logo_url", "")
        set(value) = prefs.edit().putString("logo_url", value).apply()

    var packageId: String
        get() = prefs.getString("package_id", "")!!
        set(value) = prefs.edit().putString("package_id", value).apply()
}
