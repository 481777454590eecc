package ru.melsaro.mobilemercury.domains

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.util.Locale

/**
 * Сведения о доступных на устройстве сканерах штрихкодов
 */
class ScannerManager(private val context: Context) {

    companion object {
        // makers of data collection terminals with a built-in 2D scanner
        private val SCANNER_MANUFACTURERS = listOf(
            "zebra", "honeywell", "datalogic", "urovo", "newland", "point mobile", "cipherlab", "chainway"
        )
    }

    fun isExists2DScanner(): Boolean {
        val manufacturer = Build.MANUFACTURER.orEmpty().toLowerCase(Locale.ROOT)
        return SCANNER_MANUFACTURERS.any { manufacturer.contains(it) }
    }

    fun isExistsCameraScanner(): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
    }
}
