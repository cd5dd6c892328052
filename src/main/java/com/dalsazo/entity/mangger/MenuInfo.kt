/*
 * Holds one menu entry as two mutable integers, icon and name.
 */
package com.dalsazo.entity.mangger

data class MenuInfo (
    var icon : Int,
    var name : Int
)
