/*
 * NativeAdHelper reads advNet on every reload, so a change affects only later loads.
 */
package com.brirotra.batteryup

import com.brirotra.batteryup.ad.AdvNets

/** The app's remote settings: nothing is fetched. */
class RemoteConfig {
    var advNet = AdvNets.ALL
}
