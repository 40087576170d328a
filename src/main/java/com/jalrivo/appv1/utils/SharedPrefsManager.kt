/*
 * Stores the user's uid, phone and login flag in one private preferences file. Each setter writes
 * with apply, so it returns before the write reaches disk.
 */
package com.jalrivo.appv1.utils

import android.content.Context
import android.content.SharedPreferences

/** The logged-in user as the app keeps it between launches. */
object SharedPrefsManager {
    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences("appv1", Context.MODE_PRIVATE)

    /**
     * Returns an empty string when no uid has been stored, and Utils.getRequestHeader then sends
     * that empty value as is.
     */
    fun getUid(context: Context): String = prefs(context).getString("uid", "") ?: ""

    fun setUid(context: Context, uid: String) = prefs(context).edit().putString("uid", uid).apply()

    fun setPhoneNumber(context: Context, phone: String) =
        prefs(context).edit().putString("phone", phone).apply()

    fun getLoginStatus(context: Context): Boolean = prefs(context).getBoolean("login", false)

    fun setLoginStatus(context: Context, status: Boolean) =
        prefs(context).edit().putBoolean("login", status).apply()
}
