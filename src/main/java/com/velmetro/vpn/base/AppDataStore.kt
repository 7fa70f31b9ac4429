/*
 * Offers app-wide put, get and clear over a single Preferences DataStore stored under the name
 * "App", passing that store to the matching utility functions.
 */
package com.velmetro.vpn.base

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.velmetro.vpn.MyApplication
import com.velmetro.vpn.utils.clear
import com.velmetro.vpn.utils.getData
import com.velmetro.vpn.utils.putData

object AppDataStore{
    private val MyApplication.appDataStore: DataStore<Preferences> by preferencesDataStore("App")

    /**
     * Resolved when the object is first used, so MyApplication.instance must already be set by
     * then.
     */
    private val dataStore = MyApplication.instance.appDataStore

    fun <T> putData(key: String, value: T) =
        putData(
            dataStore, key, value
        )

    /**
     * The second argument also fixes the type T of the result.
     */
    fun <T> getData(key: String, value: T): T =
        getData(
            dataStore, key, value
        )

    fun clear() {
        return clear(
            dataStore
        )
    }

}
