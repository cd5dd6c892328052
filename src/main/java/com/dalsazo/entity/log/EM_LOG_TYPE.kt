package com.dalsazo.entity.log

/**
 * 日志类别
 *
 */
enum class EM_LOG_TYPE(val typeName: String) {

    /**
     * 用户相关日志
     */
    LOG_TYPE_USER("用户相关"),

    /**
     * 系统相关日志
     */
    LOG_TYPE_SYSTEM("系统日志"),

    /**
     * 开机相关日志
     */
    LOG_TYPE_POWER_ON("开机日志"),

    /**
     * 关机相关日志
     */
    LOG_TYPE_SHUT_DOWN("关机日志"),

    /**
     * 时间相关日志
     */
    LOG_TYPE_TIME_MODE("时间日志")
}
