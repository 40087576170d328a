/*
 * Lists the user's notifications, fetched by uid, and reopens the main screen on a course when a
 * notification names one. onCreate posts the request under a loading dialog. The reply fills
 * dataList, toggles the empty-state text and attaches NotificationsAdapter, whose row clicks give
 * positions into dataList. openCourse ignores entries without a course id; otherwise it starts
 * MainActivity with FLAG_ACTIVITY_CLEAR_TOP and closes this screen.
 */
package com.jalrivo.appv1.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.jalrivo.appv1.adapter.NotificationsAdapter
import com.jalrivo.appv1.databinding.ActivityNotificationsBinding
import com.jalrivo.appv1.model.NotificationsModel
import com.jalrivo.appv1.utils.ApiConstants.getNotifications_api
import com.jalrivo.appv1.utils.MyOnClickListener
import com.jalrivo.appv1.utils.SharedPrefsManager.getUid
import com.jalrivo.appv1.utils.Utils
import com.jalrivo.appv1.utils.Utils.cancelLoading
import com.jalrivo.appv1.utils.Utils.showLoading
import org.json.JSONObject

/** The server's notifications; one that names a course opens it on the main screen. */
class NotificationsActivity : AppCompatActivity() {
    lateinit var binding: ActivityNotificationsBinding
    /**
     * Filled once from the reply, and the click handler indexes it with the adapter's positions,
     * so both must see this same list.
     */
    var dataList = ArrayList<NotificationsModel.NotificationData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        showLoading(this, false)
        Utils.post(this, getNotifications_api, JSONObject().put("uid", getUid(this)), NotificationsModel::class.java,
            object : ParsedRequestListener<NotificationsModel?> {
                override fun onResponse(response: NotificationsModel?) {
                    cancelLoading()
                    dataList.addAll(response?.dataDecrypted ?: ArrayList())
                    // Checked after adding, so a null reply or empty data shows the nothing-found
                    // text.
                    binding.nothingFoundTxt.visibility = if (dataList.isEmpty()) View.VISIBLE else View.GONE
                    binding.notificationsRV.adapter = NotificationsAdapter(this@NotificationsActivity, dataList, object : MyOnClickListener {
                        override fun onClick(data: Any) {
                            // course_id may be null or empty, and openCourse decides whether
                            // anything happens.
                            openCourse(dataList[data as Int].course_id)
                        }
                    })
                }

                override fun onError(anError: ANError) {
                    cancelLoading()
                    // A failed request looks the same as having no notifications.
                    binding.nothingFoundTxt.visibility = View.VISIBLE
                }
            })
    }

    private fun openCourse(courseId: String?) {
        // Tapping a notification without a course id does nothing and keeps this screen open.
        if (courseId.isNullOrEmpty()) {
            return
        }
        // The main screen underneath is replaced by one whose Home page opens the course.
        val intent = Intent(this, MainActivity::class.java)
        // The flag does not include SINGLE_TOP, so the new MainActivity gets these extras when it
        // is created, not through onNewIntent.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("openCourse", true)
        intent.putExtra("courseId", courseId)
        startActivity(intent)
        // Finishing here covers the case where no MainActivity was below, so this screen does not
        // stay behind the new one.
        finish()
    }
}
