/*
 * Plain holder of subscription figures that ReportPresenter builds and ReportActivity displays.
 */
package ru.melsaro.mobilemercury.ui.report

class Report(val isTrial: Boolean, val isExternalBilling: Boolean, val tariffName: String, val infiniteVsds: Boolean,
             val infiniteDays: Boolean, val daysLeft: Int, val vsdsLeft: Int,
             val status: String)
