package com.velmetro.vpn.utils

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * Blocking, for String, Int, Long and Boolean values; the type of value picks the key type.
 */
fun <T> putData(dataStore: DataStore<Preferences>, key: String, value: T) {
    runBlocking {
        dataStore.edit {
            when (value) {
                is String -> it[stringPreferencesKey(key)] = value
                is Int -> it[intPreferencesKey(key)] = value
                is Long -> it[longPreferencesKey(key)] = value
                is Boolean -> it[booleanPreferencesKey(key)] = value
            }
        }
    }
}

/**
 * Blocking; the type of default picks the key type, and default is returned when the key is unset.
 */
@Suppress("UNCHECKED_CAST")
fun <T> getData(dataStore: DataStore<Preferences>, key: String, default: T): T = runBlocking {
    val preferences = dataStore.data.first()
    when (default) {
        is String -> preferences[stringPreferencesKey(key)] ?: default
        is Int -> preferences[intPreferencesKey(key)] ?: default
        is Long -> preferences[longPreferencesKey(key)] ?: default
        is Boolean -> preferences[booleanPreferencesKey(key)] ?: default
        else -> default
    } as T
}

fun clear(dataStore: DataStore<Preferences>) {
    runBlocking { dataStore.edit { it.clear() } }
}
