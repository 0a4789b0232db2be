package com.evdarex.ebayfinance.bean.response

/**
 * 资讯信息
 *
 * @property news String 标题
 * @property newsId String 资讯id
 * @property newsType Int
 * @property time String 时间
 */
data class New(
    val news: String,
    val newsId: String,
    val newsType: Int,
    val time: String
)
