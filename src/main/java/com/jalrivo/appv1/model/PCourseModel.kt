/*
 * Decrypts the response data into one PaidCourseData, parsed anew on each read.
 */
package com.jalrivo.appv1.model

class PCourseModel : BaseModel() {
    val dataDecrypted: PaidCourseData?
        get() = decryptData(PaidCourseData::class.java)
}
