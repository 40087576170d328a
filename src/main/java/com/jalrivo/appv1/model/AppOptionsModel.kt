/*
 * Parses decrypted response data as an AppOptionsData list, recomputed on each read.
 */
package com.jalrivo.appv1.model

import com.google.gson.reflect.TypeToken

class AppOptionsModel : BaseModel() {
    val dataDecrypted: ArrayList<AppOptionsData>?
        get() = decryptData(object : TypeToken<ArrayList<AppOptionsData>>() {}.type)
}
