package com.jalrivo.appv1.model

import com.google.gson.reflect.TypeToken

class NotificationsModel : BaseModel() {
    /**
     * Returns null when data is absent, and rebuilds the list each time it is read.
     */
    val dataDecrypted: ArrayList<NotificationData>?
        get() = decryptData(object : TypeToken<ArrayList<NotificationData>>() {}.type)

    /** course_id is empty when the notification names no course. */
    class NotificationData(var title: String?, var description: String?, var course_id: String?)
}
