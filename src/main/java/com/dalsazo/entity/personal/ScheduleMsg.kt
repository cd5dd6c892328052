package com.dalsazo.entity.personal

/**
 * 晚归安排记录
 * @param [car] 车牌号
 * @param [datetime] 预计外出时间
 * @param [time] 预计返回时间
 * @param [road] 外出缘由
 */
data class ScheduleMsg (
    var car : String ,
    var datetime: String,
    var time: String,
    var road:String
)
