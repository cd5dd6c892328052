package com.dalsazo.entity.net.res

/**
 * 登录
 * @param [token] token
 * @param [user_type] 用户类型
 */
data class LoginRes (
    var token : String,
    var user_type: Int
)
