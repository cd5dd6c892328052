package com.dalsazo.core.utils

// 分页数量
const val PAGE_MAX_COUNT = 20
// 起始页码
const val STAR_PAGE_INDEX = 1

// 获取验证码时间
const val VERIFY_CODE_TIMEOUT = 10
