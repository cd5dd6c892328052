package com.dalsazo.entity.log

/**
 * 用于设定Log的比较方式
 *
 */
enum class SortType {
    /**
     * 根据Log的类别由小到大
     */
    COMPARE_BY_TYPE_INC,

    /**
     * 根据Log类别由大到小
     */
    COMPARE_BY_TYPE_DIN,

    /**
     * 根据Log的时间由小到大
     */
    COMPARE_BY_TIME_INC,

    /**
     * 根据Log的时间由大到小
     */
    COMPARE_BY_TIME_DIN
}
