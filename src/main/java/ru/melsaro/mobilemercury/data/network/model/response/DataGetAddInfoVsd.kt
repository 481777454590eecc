/*
 * Gson response with extra details of one document: producer and product names, dates kept as raw
 * strings, storage type, packaging, purpose, research, laboratory research and route points. Every
 * detail field is nullable, so callers must handle any of them being absent. Only the access token
 * is declared non-null.
 */
package ru.melsaro.mobilemercury.data.network.model.response

import com.google.gson.annotations.SerializedName

class DataGetAddInfoVsd(
    @SerializedName("ProducerName")
    val producerName: String?,

    @SerializedName("ProductName")
    val productName: String?,
    @SerializedName("SubProductName")
    val subProductName: String?,

    @SerializedName("DateOfProduction")
    val dateProduction: String?,

    @SerializedName("ExpiryDate")
    val dateExpiry: String?,

    @SerializedName("ConfirmedDateTime")
    val confirmedDate: String?,

    //Тип хранения груза
    @SerializedName("TransportStorageType")
    val transportStorageType: String?,

    //Наименование упаковки
    @SerializedName("PackagingName")
    val packagingName: String?,

    //Цель погашения
    @SerializedName("Purpose")
    val purpose: String?,
    //Исследования
    @SerializedName("Research")
    val research: String?,

    //Лабораторные исследования
    @SerializedName("LaboratoryResearch")
    val labResearches: List<LabResearch>?,

    //Точки маршрута
    @SerializedName("RoutePointList")
    val routePoints: List<RoutePoint>?,


    @SerializedName("AccessToken")
    val accessToken: String
)
