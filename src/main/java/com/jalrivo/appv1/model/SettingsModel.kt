/*
 * Holds the settings fields that Gson fills; the nested Response decrypts a reply's data into one
 * SettingsModel on each read.
 */
package com.jalrivo.appv1.model

class SettingsModel {
    var app_share_url: String? = null
    var share_message: String? = null
    var privacy_policy: String? = null
    var website_url: String? = null
    var subscription_price: Int = 0
    var is_subscribed: Int = 0

    class Response : BaseModel() {
        val dataDecrypted: SettingsModel?
            get() = decryptData(SettingsModel::class.java)
    }
}
