/*
 * Groups four values for a verification code check: sendType, macId, phone and code.
 */
package com.dalsazo.entity.net.req

data class CheckVerifyCodeReq (
    var sendType : Int,
    var macId : String,
    var phone : String,
    var code : String
)
