/*
 * An empty class with no members, created lazily by MyViewModel.
 */
package com.velmetro.vpn.ui.my.repository

class MyRepository {

}
