/*
 * Measures the distance between two points given in degree-minute form (DDMM.mmmm) by converting
 * them to decimal degrees, then to radians, and applying the haversine formula on a sphere of
 * radius 6378.137 km.
 */
package com.dalsazo.core.utils

object LocationUtils {
    private const val EARTH_RADIUS = 6378.137

    /**
     * 计算两点间的实际距离
     */
    fun getDistance(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        // convertMinToDegrees(3130.5) gives du=31 and min=30.5/60≈0.5083, so 31.5083°.
        val radLat1: Double = rad(convertMinToDegrees(lat1))
        val radLat2: Double = rad(convertMinToDegrees(lat2))
        val a = radLat1 - radLat2
        val b: Double = rad(convertMinToDegrees(lng1)) - rad(convertMinToDegrees(lng2))
        var s = 2 * Math.asin(
            Math.sqrt(
                Math.pow(Math.sin(a / 2), 2.0) +
                        Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2.0)
            )
        )
        s *= EARTH_RADIUS
        // Rounding kilometres to four decimals makes the metre result move in 0.1 m steps.
        s = Math.round(s * 10000.0) / 10000.0
        return s * 1000 //单位米
    }

    private fun rad(d: Double): Double {
        return d * Math.PI / 180.0
    }

    //度转成度分
    fun convertDegreesToMin(degrees: Double): Double {
        // This is the inverse of convertMinToDegrees: 31.5 gives 31*100+30 = 3130.0.
        val du = degrees.toInt()
        val min = (degrees - du) * 60
        return du * 100 + min
    }

    //度分转成度
    fun convertMinToDegrees(minute: Double): Double {
        val du: Int = (minute / 100).toInt()
        val min = (minute - du * 100) / 60
        return du + min
    }
}
