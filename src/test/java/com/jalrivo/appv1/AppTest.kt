package com.jalrivo.appv1

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.jalrivo.appv1.activities.LoginActivity
import com.jalrivo.appv1.activities.MainActivity
import com.jalrivo.appv1.activities.SplashActivity
import com.jalrivo.appv1.model.SettingsModel
import com.jalrivo.appv1.utils.Variables
import com.jalrivo.stub.CourseServer
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Runs the app from its start against the server stand-in, on this machine's loopback. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @Before
    fun startServer() {
        CourseServer.start(8765)
        CourseServer.reset()
        Variables.is_subscribed = false
        Variables.settingsModel = SettingsModel()
    }

    /** Lets the main thread run until the condition holds, as answers from the server arrive. */
    fun waitUntil(condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        fail("condition not met in time")
    }

    /** The activity that `from` starts next, once it has started it, created and resumed. */
    fun <T : Activity> follow(from: Activity, cls: Class<T>): T {
        waitUntil { shadowOf(from).peekNextStartedActivity() != null }
        val intent: Intent = shadowOf(from).nextStartedActivity
        if (intent.component?.className != cls.name) fail("started $intent, not ${cls.name}")
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Starts the app and logs in, as a user does, up to the main screen. */
    fun loggedIn(phone: String = "9000000001"): MainActivity {
        val login = follow(Robolectric.buildActivity(SplashActivity::class.java).setup().get(), LoginActivity::class.java)
        login.binding.phoneET.setText(phone)
        login.binding.loginBtn.performClick()
        return follow(follow(login, SplashActivity::class.java), MainActivity::class.java)
    }

    fun text(view: View): String = (view as TextView).text.toString()
}
