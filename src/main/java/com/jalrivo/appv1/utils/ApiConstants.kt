/*
 * Lists the server endpoints as compile-time constants, each one BASE_URL followed by a single
 * call name, so changing BASE_URL moves all of them together.
 */
package com.jalrivo.appv1.utils

object ApiConstants {
    /** The backend's address, a server on this machine; every call below is a name under it. */
    const val BASE_URL = "http://localhost:8765/api/"

    /**
     * AppTest starts its server on the same port that BASE_URL names, so these names must be the
     * routes that server answers.
     */
    const val login_api = BASE_URL + "login"
    const val getSettings_api = BASE_URL + "getSettings"
    const val getBanners_api = BASE_URL + "getBanners"
    const val getPaidCoursesData_api = BASE_URL + "getPaidCoursesData"
    const val getPaidCourse_api = BASE_URL + "getPaidCourse"
    const val getCourseVideos_api = BASE_URL + "getCourseVideos"
    const val getAppOptions_api = BASE_URL + "getAppOptions"
    const val getNotifications_api = BASE_URL + "getNotifications"
    const val getStudyMaterial_api = BASE_URL + "getStudyMaterial"
    const val getWallet_api = BASE_URL + "getWallet"
    const val redeem_api = BASE_URL + "redeem"
    const val purchase_api = BASE_URL + "purchase"
}
