/*
 * Shows a local notification when a broadcast arrives, but only after the account repository
 * returns an account. Dependencies come from a subcomponent created on the app instance. The
 * repository is read on the IO scheduler, and the result is handled on the main thread. A
 * repository error shows nothing.
 */
package ru.melsaro.mobilemercury.services.push_notification_without_registration

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import ru.melsaro.mobilemercury.App
import ru.melsaro.mobilemercury.data.account.Account
import ru.melsaro.mobilemercury.data.account.AccountRepository

/**
 * приёмник получение трансляция показа локального уведомления
 * о том, что этому пользователю нужно зарегистрироваться
 */
class BroadcastReceiverNotification : BroadcastReceiver() {


    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var notification: NotificationWithoutReg

    override fun onReceive(context: Context?, intent: Intent?) {
        // внедряем зависимости
        App.getInstance().createPushNotificationWithoutReg().inject(this)

        // Injection runs before this check, so the fields are set even when the intent is null and
        // nothing else happens.
        if (intent == null) return

        // проверяем есть ли кэшированный аккаунт
        accountRepository.getAccount().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : DisposableSingleObserver<Account>() {
                    // Reached only when getAccount emits an account.
                    override fun onSuccess(t: Account) {
                        notification.show()
                    }

                    // Errors are swallowed, so a failed lookup shows no notification and raises no
                    // crash.
                    override fun onError(e: Throwable) = Unit
                })
    }
}
