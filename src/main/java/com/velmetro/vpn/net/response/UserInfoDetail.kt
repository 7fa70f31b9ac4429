/*
 * Holds a user profile whose fields are all required, and turns it into the smaller UserInfoBean
 * through asUserInfoBean.
 */
package com.velmetro.vpn.net.response

import com.velmetro.vpn.ui.bean.UserInfoBean

data class UserInfoDetail(
    val avatar: String,
    val cid: Int,
    val free_count: Int,
    val free_time: Int,
    val gender: Int,
    val group_id: Int,
    val id: Int,
    val is_all_life: Int,
    val is_passwd: Int,
    val mail: String,
    val member_type: Int,
    val name: String,
    val nickname: String,
    val pass_time: Int,
    val phone: String,
    val sid: Long,
    val times: Int,
    val token_count: Int,
    val total_count: Int,
    val used_count: Int,
    val used_token_count: Int,
    val valid_time: Int,
    val vip: Int
){
    /**
     * Arguments go by position: id, nickname, phone, an empty string, a vip flag, then group_id;
     * only vip == 1 gives true, so 0 or 2 give false.
     */
    fun asUserInfoBean(): UserInfoBean {
        return UserInfoBean(
            id,
            nickname,
            phone,
            "",
            vip == 1,
            group_id
        )
    }
}
