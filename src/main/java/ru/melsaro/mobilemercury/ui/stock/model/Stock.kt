/*
 * Holds one stock record's identifiers, volume and dates, with a mutable deletion-selection flag.
 */
package ru.melsaro.mobilemercury.ui.stock.model

class Stock(

        val uuid: String,
        val number: String,
        val name: String,
        val volume: Double,
        val dateProduction: String,
        val dateExpiry: String,
        var isSelectDel: Boolean

)
