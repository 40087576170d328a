package com.jalrivo.appv1.model

import com.google.gson.reflect.TypeToken

class BannerModel : BaseModel() {
    /**
     * Returns null when data is absent, and decrypts and parses again on each read.
     */
    val dataDecrypted: ArrayList<BannerData>?
        get() = decryptData(object : TypeToken<ArrayList<BannerData>>() {}.type)

    /** Type 1 holds a course id in url; any other type, a web link. */
    data class BannerData(var image: String?, var url: String?, var type: Int)
}
