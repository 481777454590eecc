/*
 * Holds a parcelable user that can travel in fragment arguments. Equality and hash code use only
 * email and login, so users with different ids or flags compare equal. The dialog relies on this
 * to spot an edit that changed nothing.
 */
package ru.melsaro.mobilemercury.ui.users

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class User(
        val id: Int? = null,
        val virtualId: String? = "",
        var email: String = "",
        var login: String = "",
        val isAdmin: Boolean = false,
        val isEditing: Boolean = false,
        var isUnoriginal: Boolean = false
    ) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if(javaClass != other?.javaClass) return false
        other as User
            if(email != other.email ||login != other.login) return false
        return true
    }

    /**
     * Built from the same two fields as `equals`, keeping equal users' hash codes equal.
     */
    override fun hashCode(): Int {
        var result = email.hashCode()
        result = 31 * result + login.hashCode()
        return result
    }
}
