/*
 * Decrypts the response data into a PaidCourseData list, parsed again on each read.
 */
package com.jalrivo.appv1.model

import com.google.gson.reflect.TypeToken

class PaidCoursesModel : BaseModel() {
    val dataDecrypted: ArrayList<PaidCourseData>?
        get() = decryptData(object : TypeToken<ArrayList<PaidCourseData>>() {}.type)
}
