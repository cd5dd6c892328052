/*
 * Integer codes for verification-code purposes and login methods; both groups start at 1, so their
 * values overlap.
 */
package com.dalsazo.entity.anotation

/**
 * 验证码类别
 *
 */
const val VERIFY_CODE_TYPE_OF_REGISTER = 1
const val VERIFY_CODE_TYPE_OF_LOGIN = 2
const val VERIFY_CODE_TYPE_OF_RESET_PWD = 3
const val VERIFY_CODE_TYPE_OF_RESET_PHONE = 4

/**
 * 用户登录类别
 *
 */
const val USER_LOGIN_TYPE_OF_PHONE_WITH_CODE = 1
const val USER_LOGIN_TYPE_OF_PHONE_WITH_PWD = 2
