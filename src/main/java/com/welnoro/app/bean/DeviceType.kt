/*
 * Device kinds; Serializable so values can pass through Java serialization.
 */
package com.welnoro.app.bean

import java.io.Serializable

enum class DeviceType : Serializable {
    Pile, Box, HiPileXD, HiPileXY, HiPileJD, HiPileJA, HiPileJB, HiPileJX, HiPileXY4G, HiPile7H, HiPile8H, HiPile4W, HiPile8W, HiPileYT, HiPileTG, HiPileXJ, HiPileWP, HiPileWX, HiPileWY, HiPileWG
}
