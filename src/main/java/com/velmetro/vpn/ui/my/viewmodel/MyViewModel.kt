/*
 * A ViewModel for the profile screen that holds a lazily created MyRepository.
 */
package com.velmetro.vpn.ui.my.viewmodel

import com.velmetro.vpn.base.BaseViewModel
import com.velmetro.vpn.ui.my.repository.MyRepository

class MyViewModel : BaseViewModel() {

    val repository: MyRepository by lazy { MyRepository() }
}
