package com.dalsazo.entity.personal

/**
 *
 *  排班计划
 */
data class SchedulePlan(
    var car: String,
    var account: String,
    var name: String,
    var time: String,
    var road: String
)
