package com.jalrivo.appv1

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrivo.appv1.activities.LoginActivity
import com.jalrivo.appv1.activities.MainActivity
import com.jalrivo.appv1.activities.SplashActivity
import com.jalrivo.appv1.fragments.HomeFragment
import com.jalrivo.appv1.model.SettingsModel
import com.jalrivo.appv1.utils.Variables
import com.jalrivo.stub.AppHost
import com.jalrivo.stub.CourseServer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebViewYouTubePlayer
import com.razorpay.Checkout
import java.lang.reflect.Proxy
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Runs the app from its start against the server stand-in, through AppHost's helpers. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @Before
    fun startServer() {
        CourseServer.start(8765)
        // Clears what earlier tests changed on the server, such as redeemed wallet points.
        CourseServer.reset()
        Checkout.answerPaidForTest(null)
        // These statics outlive a test, so each test starts from the same defaults.
        Variables.is_subscribed = false
        Variables.settingsModel = SettingsModel()
    }

    fun waitUntil(condition: () -> Boolean) = AppHost.waitUntil(condition)

    fun <T : Activity> follow(from: Activity, cls: Class<T>): T = AppHost.follow(from, cls)

    fun splash(): SplashActivity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    /** Starts the app and logs in, as a user does, up to the main screen. */
    fun loggedIn(phone: String = "9000000001"): MainActivity {
        // On a fresh install, the splash screen sends the user to LoginActivity.
        val login = follow(splash(), LoginActivity::class.java)
        login.binding.phoneET.setText(phone)
        login.binding.loginBtn.performClick()
        // After login, the app passes back through SplashActivity before it reaches MainActivity.
        return follow(follow(login, SplashActivity::class.java), MainActivity::class.java)
    }

    /** The Home page once its courses have arrived. */
    fun home(main: MainActivity): HomeFragment {
        val home = main.fragmentsList!![0] as HomeFragment
        // The course list call is asynchronous, so the adapter appears only after its reply.
        waitUntil { home.getAdapter() != null }
        return home
    }

    /** Row i of a list, once the list has laid it out. */
    fun row(list: View, i: Int): View {
        list as RecyclerView
        waitUntil { list.adapter != null && list.adapter!!.itemCount > i }
        // A row outside the visible area has no view holder until the list scrolls to it.
        list.scrollToPosition(i)
        waitUntil { list.findViewHolderForAdapterPosition(i) != null }
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    fun text(view: View, id: Int): String = view.findViewById<TextView>(id)!!.text.toString()

    fun next(activity: Activity): Intent {
        // Starts often follow an asynchronous server reply, so this waits for one to appear.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * Plays the player page, which never gets ready here: the network comes up, the page reports the
     * iframe API ready, and the app's own listeners get a player that notes the calls made to it.
     */
    fun ready(playerView: View): List<String> {
        fun page(view: View): WebViewYouTubePlayer? = view as? WebViewYouTubePlayer
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { page(group.getChildAt(it)) } }
        val connectivity = playerView.context.getSystemService(ConnectivityManager::class.java)!!
        // The player holds back its page until it sees a network, so each callback is told one is
        // available.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        shadowOf(Looper.getMainLooper()).idle()
        val page = page(playerView)!!
        page.onYouTubeIFrameAPIReady()
        val calls = ArrayList<String>()
        // Records each call as "name firstArg"; a call with no arguments records "null", as in
        // "pause null".
        val player = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(YouTubePlayer::class.java)) { _, method, args ->
            calls.add(method.name + " " + args?.first())
            null
        } as YouTubePlayer
        // Only the app's own listeners get the player; the library's own are left alone.
        waitUntil { page.listeners.any { it.javaClass.name.startsWith("com.jalrivo") } }
        page.listeners.filter { it.javaClass.name.startsWith("com.jalrivo") }.forEach { it.onReady(player) }
        return calls
    }
}
