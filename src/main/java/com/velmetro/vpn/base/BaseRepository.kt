/*
 * Declares an empty repository class with no members or behaviour.
 */
package com.velmetro.vpn.base

class BaseRepository {
}
