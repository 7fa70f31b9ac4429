/*
 * UI result holder: success flag, optional data, and an error message defaulting to empty.
 */
package com.velmetro.vpn.net.stateCallBack

class UpdateUiState<T>(val isSuccess: Boolean, val data: T? = null, val errorMsg: String = "")
