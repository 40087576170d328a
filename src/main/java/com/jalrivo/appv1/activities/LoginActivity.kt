/*
 * Collects a phone number and posts it to the login endpoint. When the reply carries a uid, it
 * stores the phone, the uid and a logged-in flag in SharedPrefsManager, then hands off to
 * SplashActivity. The click handler trims and checks the input before login runs the request under
 * a loading dialog, and every reply path dismisses that dialog. Any reply without a uid, whatever
 * its status, is treated as a refusal.
 */
package com.jalrivo.appv1.activities

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.jalrivo.appv1.databinding.ActivityLoginBinding
import com.jalrivo.appv1.model.JsonModel
import com.jalrivo.appv1.utils.ApiConstants.login_api
import com.jalrivo.appv1.utils.SharedPrefsManager
import com.jalrivo.appv1.utils.Utils
import com.jalrivo.appv1.utils.Utils.cancelLoading
import com.jalrivo.appv1.utils.Utils.showLoading
import org.json.JSONObject

/** Logs in with a phone number; the server answers with the user's uid. */
class LoginActivity : AppCompatActivity() {
    lateinit var binding: ActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.loginBtn.setOnClickListener {
            // Trimming means input made only of spaces counts as empty.
            val phone = binding.phoneET.text.toString().trim()
            if (phone.isEmpty()) {
                Toast.makeText(this, "Please Enter Phone Number", Toast.LENGTH_SHORT).show()
            } else {
                login(phone)
            }
        }
    }

    private fun login(phone: String) {
        showLoading(this, false)
        // Only the phone is sent, since no uid exists yet at this point.
        Utils.post(this, login_api, JSONObject().put("phone", phone), JsonModel::class.java,
            object : ParsedRequestListener<JsonModel?> {
                override fun onResponse(response: JsonModel?) {
                    cancelLoading()
                    // A null reply, null data or an absent uid key all lead to null here.
                    val uid = response?.dataDecrypted?.get("uid")?.asString
                    if (uid == null) {
                        // Shows the server's own message, and the stored login state is left
                        // untouched.
                        Toast.makeText(this@LoginActivity, response?.messageDecrypted, Toast.LENGTH_SHORT).show()
                        return
                    }
                    SharedPrefsManager.setPhoneNumber(this@LoginActivity, phone)
                    SharedPrefsManager.setUid(this@LoginActivity, uid)
                    // The flag is written after the phone and uid, and SplashActivity reads it to
                    // choose between the main screen and login.
                    SharedPrefsManager.setLoginStatus(this@LoginActivity, true)
                    // The splash screen loads this user's settings before the main screen opens.
                    startActivity(Intent(this@LoginActivity, SplashActivity::class.java))
                    // Finishing removes login from the back stack, so back from the next screen
                    // does not return here.
                    finish()
                }

                override fun onError(anError: ANError) {
                    cancelLoading()
                    // Network or parse failures keep the user on this screen so they can try
                    // again.
                    Toast.makeText(this@LoginActivity, "Unable To Login", Toast.LENGTH_SHORT).show()
                }
            })
    }
}
