package com.jalrivo.stub

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.jalrivo.appv1.activities.LoginActivity
import com.jalrivo.appv1.activities.MainActivity
import com.jalrivo.appv1.activities.SplashActivity
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Stand-in of the device that runs the app: Robolectric hosts it against the server stand-in.
 * run() starts the launcher activity, logs in with the phone number of -Dphone and prints what
 * each screen shows; the tests drive the app through the same helpers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp")
class AppHost {
    @Test
    fun run() {
        CourseServer.start(8765)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        show(splash)
        val login = follow(splash, LoginActivity::class.java)
        show(login)
        login.binding.phoneET.setText(System.getProperty("phone", "9876543210"))
        println("Typed phone number ${login.binding.phoneET.text} and tapped Login")
        login.binding.loginBtn.performClick()
        val main = follow(follow(login, SplashActivity::class.java), MainActivity::class.java)
        waitUntil { texts(main.window.decorView).any { it.endsWith("INR") } }
        show(main)
    }

    companion object {
        /** Lets the main thread run, its clock too, until the condition holds, as answers arrive. */
        fun waitUntil(condition: () -> Boolean) {
            repeat(500) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
                if (condition()) return
                Thread.sleep(10)
            }
            fail("condition not met in time")
        }

        /** The activity that `from` starts next, once it has started it, created and resumed. */
        fun <T : Activity> follow(from: Activity, cls: Class<T>): T {
            waitUntil { shadowOf(from).peekNextStartedActivity() != null }
            val intent = shadowOf(from).nextStartedActivity
            if (intent.component?.className != cls.name) fail("started $intent, not ${cls.name}")
            return Robolectric.buildActivity(cls, intent).setup().get()
        }

        /** The texts of the views on screen, in layout order: an empty field shows its hint. */
        fun texts(view: View): List<String> = when {
            !view.isShown || !view.getGlobalVisibleRect(Rect()) -> emptyList()
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            view is EditText && view.text.isEmpty() -> listOf("[${view.hint}]")
            view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
            else -> emptyList()
        }

        fun show(activity: Activity) {
            shadowOf(Looper.getMainLooper()).idle()
            println("== ${activity.javaClass.simpleName}: " + texts(activity.window.decorView).joinToString(" | "))
        }
    }
}
