package com.jalrivo.appv1.model

import com.google.gson.JsonObject

/** A response whose data is a few plain fields, such as a uid or wallet points. */
class JsonModel : BaseModel() {
    /**
     * Returns null when the response carries no data, and parses again on every read.
     */
    val dataDecrypted: JsonObject?
        get() = decryptData(JsonObject::class.java)
}
