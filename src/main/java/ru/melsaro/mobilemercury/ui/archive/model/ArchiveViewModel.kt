/*
 * Holds one archive entry's name, production and expiry dates as text, and its volume.
 */
package ru.melsaro.mobilemercury.ui.archive.model

class ArchiveViewModel(
    var name: String,
    var dateOfProduction: String,
    var expiryDate: String,
    var volume: Double,
)
