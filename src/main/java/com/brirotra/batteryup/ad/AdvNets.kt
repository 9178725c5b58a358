/*
 * Network choice read from RemoteConfig; NativeAdHelper loads ALL exactly like ADMOB.
 */
package com.brirotra.batteryup.ad

enum class AdvNets { ALL, STARTAPP, ADMOB }
