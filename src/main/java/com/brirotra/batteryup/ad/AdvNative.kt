/*
 * Keys App.adNativeHelpers; each placement owns its own native-ad loader.
 */
package com.brirotra.batteryup.ad

enum class AdvNative { MAIN }
