package com.jalrivo.appv1.model

import com.google.gson.Gson
import com.jalrivo.appv1.utils.Utils
import java.lang.reflect.Type

/** A server response: message and data arrive encrypted, and each subclass parses its data. */
open class BaseModel {
    var status: Boolean = false
    var message: String? = null
    var data: String? = null

    val messageDecrypted: String?
        get() = message?.let { Utils.decrypt(it) }

    /**
     * Returns null when data is null. A value that is not Base64 or not encrypted under the shared
     * key throws instead of returning null.
     */
    protected fun <T> decryptData(type: Type): T? = data?.let { Gson().fromJson<T>(Utils.decrypt(it), type) }
}
