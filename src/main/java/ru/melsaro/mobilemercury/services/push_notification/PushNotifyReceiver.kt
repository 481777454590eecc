/*
 * Handles the broadcast fired when a push notification is tapped. It reports one analytics event
 * for each of five known categories, then opens the splash screen unless App reports that the main
 * screen is running. An empty category, or one outside the five, sends no event but still reaches
 * the launch step.
 */
package ru.melsaro.mobilemercury.services.push_notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.yandex.metrica.YandexMetrica
import ru.melsaro.mobilemercury.App
import ru.melsaro.mobilemercury.ui.splash.SplashActivity

class PushNotifyReceiver : BroadcastReceiver() {
    companion object {
        private const val CATEGORY_USER_NOT_REG = "user_not_reg"
        private const val CATEGORY_USER_INACTIVE = "user_inactive"
        private const val CATEGORY_TRIAL_EXPIRED_WITH_VSD = "trial_expired_with_vsd"
        private const val CATEGORY_VETIS_DATA_MISSING = "vetis_data_missing"
        private const val CATEGORY_AUTO_ACCEPTANCE = "auto_acceptance"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Notification puts this extra on every pending intent it creates, so an empty value means
        // the push arrived without a category.
        val category = intent?.getStringExtra("PUSH_CATEGORY")!!
        if (category.isNotEmpty()) {
            // Every known category reports under the same event name, and only the JSON attribute
            // string differs between them.
            when (category) {
                CATEGORY_USER_NOT_REG -> YandexMetrica.reportEvent("umka_release", "{\"нажат_пуш_Пользователь_не_зарегистрирован\": \"значение\"}")
                CATEGORY_USER_INACTIVE -> YandexMetrica.reportEvent("umka_release", "{\"нажат_пуш_Пользователь_неактивен\": \"значение\"}")
                CATEGORY_TRIAL_EXPIRED_WITH_VSD -> YandexMetrica.reportEvent("umka_release", "{\"нажат_пуш_Закончен_триал_имеются_всд\": \"значение\"}")
                CATEGORY_VETIS_DATA_MISSING -> YandexMetrica.reportEvent("umka_release", "{\"нажат_пуш_Отсутствуют_ветис_данные\": \"значение\"}")
                CATEGORY_AUTO_ACCEPTANCE -> YandexMetrica.reportEvent("umka_release", "{\"нажат_пуш_Автогашение\": \"значение\"}")
            }
        }
        // If the main screen is already running, no activity is started and the tap only records
        // the event.
        if (!App.IS_RUN_MAIN_SCREEN) {
            val launchIntent = Intent(context, SplashActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's Context is not an Activity.
            launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context!!.startActivity(launchIntent)
        }
    }
}
