package com.dalsazo.entity.personal

/**
 * 通知消息
 * @param [datatime] 日期
 * @param [log] 消息内容
 */
data class NotifyMsg (
    var datatime : String,
    var log : String
)
