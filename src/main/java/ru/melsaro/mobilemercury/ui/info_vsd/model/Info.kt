/*
 * Holds one record's display fields, all strings, which InfoPresenter fills positionally from the
 * use case result.
 */
package ru.melsaro.mobilemercury.ui.info_vsd.model

class Info(
    val product: String,
    val manufacture: String,
    val subCategory: String,
    val dateProduction: String,
    val dateExpiry: String,
    val confirmedDate: String,
    val transportStorageType: String,
    val packing: String,
    val purpose: String,
    val research: String
)
