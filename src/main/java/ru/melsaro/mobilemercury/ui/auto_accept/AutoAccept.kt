/*
 * Mutable auto-accept settings: on/off flags, email and push notification options, and the
 * enterprises they cover.
 */
package ru.melsaro.mobilemercury.ui.auto_accept

data class AutoAccept(
    var enabled: Boolean = false,
    var initialSetting: Boolean = false,
    var emailNotificationsEnabled: Boolean = true,
    var emailNotificationUtcTime: String = "",
    var enterprises: MutableList<Enterprises?> = ArrayList<Enterprises?>(),
    var isApplicable: Boolean = false,
    var multiEnterpriseAllowed: Boolean = false,
    var isSubscribe: Boolean = false,
    var pushNotificationsEnabled: Boolean = false,
)
