/*
 * The names double as preference keys, so renaming one forgets its saved progress.
 */
package com.brirotra.batteryup.screens

enum class ProcessType { CACHE, RAM, SCAN }
