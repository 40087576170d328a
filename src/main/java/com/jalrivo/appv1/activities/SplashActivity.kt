/*
 * Fetches the server settings for the stored uid at start-up and keeps them in Variables for other
 * screens, then routes by the saved login flag. Both the reply path and the error path call
 * openNext, so navigation never waits on the request succeeding. On a failure, or a reply without
 * data, Variables keeps whatever it held before.
 */
package com.jalrivo.appv1.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.jalrivo.appv1.databinding.ActivitySplashBinding
import com.jalrivo.appv1.model.SettingsModel
import com.jalrivo.appv1.utils.ApiConstants.getSettings_api
import com.jalrivo.appv1.utils.SharedPrefsManager
import com.jalrivo.appv1.utils.Utils
import com.jalrivo.appv1.utils.Variables
import org.json.JSONObject

/** Loads the settings for the stored user, then opens the main screen, or login when logged out. */
class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivitySplashBinding.inflate(layoutInflater).root)

        // Sent whether or not anyone is logged in, because routing happens only after this call
        // returns.
        val jsonObject = JSONObject().put("uid", SharedPrefsManager.getUid(this))
        Utils.post(this, getSettings_api, jsonObject, SettingsModel.Response::class.java,
            object : ParsedRequestListener<SettingsModel.Response?> {
                override fun onResponse(response: SettingsModel.Response?) {
                    response?.dataDecrypted?.let {
                        Variables.settingsModel = it
                        // is_subscribed arrives as a number, and only the value 1 counts as
                        // subscribed.
                        Variables.is_subscribed = it.is_subscribed == 1
                    }
                    openNext()
                }

                override fun onError(anError: ANError) {
                    // Errors are only logged, and the user still moves on.
                    Log.d("MyTag", "onError: " + anError.errorDetail)
                    openNext()
                }
            })
    }

    private fun openNext() {
        // The login flag, not the uid, decides the next screen.
        val next = if (SharedPrefsManager.getLoginStatus(this)) MainActivity::class.java else LoginActivity::class.java
        startActivity(Intent(this, next))
        // Finishing keeps the splash screen out of the back stack.
        finish()
    }
}
