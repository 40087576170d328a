/*
 * Hosts the app's main screen: four fragments in a ViewPager2 that only the bottom bar can switch,
 * plus a side drawer whose items open other screens, share or rate the app, log out or start a
 * subscription payment. setupViewPager builds the fragment list in tab order, and that same order
 * is used by the back-press handler to find the visible fragment. A subscription result comes back
 * through activityResultLauncher, which restarts the app from SplashActivity when the payment
 * reports success.
 */
package com.jalrivo.appv1.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.webkit.URLUtil
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.navigation.NavigationView
import com.google.firebase.auth.FirebaseAuth
import com.jalrivo.appv1.R
import com.jalrivo.appv1.adapter.HomePagerAdapter
import com.jalrivo.appv1.databinding.ActivityMainBinding
import com.jalrivo.appv1.fragments.HomeFragment
import com.jalrivo.appv1.fragments.MoreFragment
import com.jalrivo.appv1.fragments.ProfileFragment
import com.jalrivo.appv1.fragments.WebsiteFragment
import com.jalrivo.appv1.utils.SharedPrefsManager
import com.jalrivo.appv1.utils.Variables
import nl.joery.animatedbottombar.AnimatedBottomBar

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {
    private lateinit var binding: ActivityMainBinding
    /**
     * Filled once in setupViewPager; index i is pager page i and bottom-bar tab i, so the order of
     * adds must match the tab order in the layout.
     */
    var fragmentsList: ArrayList<Fragment>? = null
    var viewPagerAdapter: HomePagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Setup navigation drawer
        binding.navView.setNavigationItemSelectedListener(this)

        // Menu button click handler
        binding.contentMain.menuImg.setOnClickListener {
            // The menu image toggles the drawer: it opens it when closed and closes it when open.
            if (!binding.drawerLayout.isDrawerOpen(binding.navView)) {
                binding.drawerLayout.openDrawer(binding.navView)
            } else {
                binding.drawerLayout.closeDrawer(binding.navView)
            }
        }

        // Notifications click handler
        binding.contentMain.notificationsImg.setOnClickListener {
            startActivity(Intent(this, NotificationsActivity::class.java))
        }

        // Setup ViewPager & BottomBar
        setupViewPager()
    }

    private fun setupViewPager() {
        fragmentsList = ArrayList()
        // The launching intent decides whether the home tab opens a course; with no extras it gets
        // false and an empty course id.
        val courseFrag: Fragment = HomeFragment.newInstance(
            intent.getBooleanExtra("openCourse", false),
            intent.getStringExtra("courseId") ?: ""
        )

        fragmentsList!!.add(courseFrag)
        fragmentsList!!.add(MoreFragment.newInstance())
        fragmentsList!!.add(WebsiteFragment.newInstance())
        fragmentsList!!.add(ProfileFragment.newInstance())

        viewPagerAdapter = HomePagerAdapter(
            supportFragmentManager, lifecycle, fragmentsList!!
        )

        // A limit equal to the page count (4) keeps every page alive, so switching tabs does not
        // recreate fragments.
        binding.contentMain.viewPager.offscreenPageLimit = fragmentsList!!.size
        // Swiping is disabled, so the pager and bottom bar can only get out of step if code
        // changes the page directly.
        binding.contentMain.viewPager.isUserInputEnabled = false
        binding.contentMain.viewPager.adapter = viewPagerAdapter
        // Selects the first tab without animation so the bar matches the pager's initial page 0.
        binding.contentMain.bottomBar.selectTabAt(0, false)

        binding.contentMain.bottomBar.setOnTabSelectListener(object :
            AnimatedBottomBar.OnTabSelectListener {
            override fun onTabSelected(
                lastIndex: Int,
                lastTab: AnimatedBottomBar.Tab?,
                newIndex: Int,
                newTab: AnimatedBottomBar.Tab
            ) {
                binding.contentMain.viewPager.setCurrentItem(newIndex)
            }

            // Tapping the already selected tab only logs; the page is not changed or reset.
            override fun onTabReselected(index: Int, tab: AnimatedBottomBar.Tab) {
                Log.d("MyTag", "onTabReselected: $index")
            }
        })
    }

    /**
     * Always returns false, so the tapped drawer item is never marked as checked; the drawer stays
     * as it was.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Handle navigation view item clicks here.
        if (!isFinishing) {
            if (item.itemId == R.id.nav_home) {
                // The new intent carries no openCourse or courseId extras, so the restarted screen
                // always shows the home tab without opening a course.
                val homeIntent = Intent(this, MainActivity::class.java)
                startActivity(homeIntent)
                finish()
            } else if (item.itemId == R.id.nav_logout) {
                // Sign-out, clearing the stored phone number and clearing the login flag all
                // happen before LoginActivity starts, so the next launch does not treat the user
                // as logged in.
                FirebaseAuth.getInstance().signOut()
                SharedPrefsManager.setPhoneNumber(this, "")
                SharedPrefsManager.setLoginStatus(this, false)
                startActivity(
                    Intent(
                        this,
                        LoginActivity::class.java
                    )
                )
                finish()
            } else if (item.itemId == R.id.nav_exit) {
                finish()
            } else if (item.itemId == R.id.nav_wallet) {
                startActivity(Intent(this, WalletActivity::class.java))
            } else if (item.itemId == R.id.nav_rate) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data =
                    Uri.parse(Variables.settingsModel.app_share_url.toString())
                startActivity(intent)
            } else if (item.itemId == R.id.nav_share) {
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "text/plain"
                val shareBody = (
                        Variables.settingsModel.share_message
                                + " App Link : " + Variables.settingsModel.app_share_url)
                sharingIntent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    getString(R.string.app_name)
                )
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)

                startActivity(
                    Intent.createChooser(
                        sharingIntent,
                        "Share Via"
                    )
                )
            } else if (item.itemId == R.id.nav_privacy) {
                // When privacy_policy is not a valid URL, the tap does nothing and shows no
                // message.
                if (URLUtil.isValidUrl(Variables.settingsModel.privacy_policy)) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(Variables.settingsModel.privacy_policy)
                    startActivity(intent)
                }
            } else if (item.itemId == R.id.nav_subscribe) {
                // Only users who are not subscribed reach the payment screen; the outcome is
                // handled by activityResultLauncher, not by this method.
                if (!Variables.is_subscribed) {
                    val intent = Intent(this, PaymentActivity::class.java)
                    intent.putExtra("type", 3)
                    intent.putExtra("isSubscription", true)
                    activityResultLauncher.launch(intent)
                }else{
                    Toast.makeText(this, "You Have Already Subscribed", Toast.LENGTH_SHORT).show()
                }
            }
        }
        return false
    }

    override fun onBackPressed() {
        // The fragment on the current page gets the first chance; if it returns true, the press is
        // consumed and neither the drawer nor the activity reacts.
        val currentFrag = fragmentsList?.get(binding.contentMain.viewPager.currentItem)
        if (currentFrag is OnBackPressedListener) {
            if (currentFrag.onBackPressed()) {
                return
            }
        }
        // An open drawer is closed and the press ends there; otherwise the default handling runs
        // and the activity finishes.
        if (binding.drawerLayout.isDrawerOpen(binding.navView)) {
            binding.drawerLayout.closeDrawer(binding.navView)
        } else {
            super.onBackPressed()
            finish()
        }
    }

    /**
     * Fragments implement this to take over the back press; they return true when they handled it
     * themselves.
     */
    interface OnBackPressedListener {
        fun onBackPressed(): Boolean
    }

    /**
     * Registered in a property initializer, so registration happens while the activity is being
     * constructed, before it starts, as the Activity Result API requires.
     */
    var activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        Log.d("MyTag", "activityResultLauncher: Main " + result + " ")
        if (result.resultCode == RESULT_OK) {
            if (result.data != null) {
                val status = result.data!!
                    .getBooleanExtra("status", false)
                // Only a RESULT_OK with status true restarts the app. SplashActivity opens and
                // finishAffinity closes this activity and those below it in the task; any other
                // result leaves the screen unchanged.
                if (status) {
                    startActivity(
                        Intent(
                            this,
                            SplashActivity::class.java
                        )
                    )
                    finishAffinity()
                }
            }
        }
    }
}
