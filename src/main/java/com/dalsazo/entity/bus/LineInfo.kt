/*
 * Mutable holder for a line's name, up flag, chosen state and id.
 */
package com.dalsazo.entity.bus

data class LineInfo(
    var name: String,
    var isUp: Int,
    var isChoose: Boolean,
    var id: String = "",
)
