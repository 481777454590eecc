/*
 * Holds the organisation name, optional KPP and email of a bill.
 */
package ru.melsaro.mobilemercury.ui.tariff_plan.bill

class Bill(val name: String, val kpp: String?, val email: String) {
}
