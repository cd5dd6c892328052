/*
 * Checks LocationUtils.getDistance for two points half a degree apart on one meridian, with
 * positions given in degree-minute form.
 */
package com.dalsazo.core.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class LocationUtilsTest {
    @Test
    fun distanceOfHalfADegreeAlongAMeridian() {
        // 30°00' to 30°30' N: 6378.137 km * pi / 360 = 55659.7 m
        assertEquals(55659.7, LocationUtils.getDistance(3000.0, 12000.0, 3030.0, 12000.0), 0.05)
    }
}
