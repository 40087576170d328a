/*
 * Decrypts the response data into a list of videos, each with a title, image, video_url and a
 * nullable allow_preview value.
 */
package com.jalrivo.appv1.model

import com.google.gson.reflect.TypeToken

class YoutubeVideosModel : BaseModel() {
    val dataDecrypted: ArrayList<YoutubeVideosData>?
        get() = decryptData(object : TypeToken<ArrayList<YoutubeVideosData>>() {}.type)

    class YoutubeVideosData(var title: String?, var image: String?, var video_url: String?, var allow_preview: Int?)
}
