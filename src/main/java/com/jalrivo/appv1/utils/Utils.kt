package com.jalrivo.appv1.utils

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.net.Uri
import android.util.Base64
import android.widget.ImageView
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.interfaces.ParsedRequestListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.jalrivo.appv1.R
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject

object Utils {
    /** The key that the server and the app share for the encrypted request and response fields. */
    private const val KEY = "jalrivoAppv1Key!"
    private var loading: ProgressDialog? = null

    /** One loading dialog at a time: a second request replaces the first one's dialog. */
    fun showLoading(activity: Activity, cancelable: Boolean) {
        // Without this, the earlier dialog would stay on screen with no reference left to dismiss
        // it.
        cancelLoading()
        loading = ProgressDialog.show(activity, null, "Loading...", true, cancelable)
    }

    fun cancelLoading() {
        // Can be called repeatedly, or with no dialog showing.
        loading?.dismiss()
        loading = null
    }

    /**
     * NO_WRAP keeps the Base64 on one line, so it can be sent as a single query value.
     */
    fun encrypt(text: String): String =
        Base64.encodeToString(crypt(Cipher.ENCRYPT_MODE, text.toByteArray()), Base64.NO_WRAP)

    fun decrypt(text: String): String =
        String(crypt(Cipher.DECRYPT_MODE, Base64.decode(text, Base64.NO_WRAP)))

    /**
     * Both directions use UTF-8 through Kotlin's toByteArray and String, so non-ASCII text
     * round-trips.
     */
    private fun crypt(mode: Int, bytes: ByteArray): ByteArray {
        // Creates a new Cipher on each call, since one Cipher instance is not thread-safe.
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        // The key is KEY's UTF-8 bytes; AES accepts only 16, 24 or 32 of them.
        cipher.init(mode, SecretKeySpec(KEY.toByteArray(), "AES"))
        return cipher.doFinal(bytes)
    }

    /**
     * Before login, the uid header is the empty string.
     */
    fun getRequestHeader(context: Context): HashMap<String, String> =
        hashMapOf("uid" to SharedPrefsManager.getUid(context))

    /** Sends a request as the screens do: the user's headers and the encrypted JSON in "data". */
    fun <T> post(context: Context, api: String, body: JSONObject, cls: Class<T & Any>, listener: ParsedRequestListener<T>) {
        // setTag(api) lets pending calls to one endpoint be cancelled together under that name.
        AndroidNetworking.post(api)
            .addHeaders(getRequestHeader(context))
            .addQueryParameter("data", encrypt(body.toString()))
            .setTag(api)
            .setPriority(Priority.MEDIUM)
            .build()
            .getAsObject(cls, listener)
    }

    /** The id of a YouTube link: the v parameter of a watch link, else its last path segment. */
    fun getYouTubeId(url: String): String {
        val uri = Uri.parse(url)
        return uri.getQueryParameter("v") ?: uri.lastPathSegment ?: ""
    }

    /** Loads an image as the adapters do: the placeholder, a small thumbnail first, RGB_565. */
    fun loadImage(imageView: ImageView, url: String?) {
        // thumbnail(0.08f) first shows the image at 8% of its size; RESOURCE caches only the
        // decoded, transformed result.
        Glide.with(imageView.context).load(url)
            .apply(
                RequestOptions().centerInside().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.drawable.btn_gradient_2).format(DecodeFormat.PREFER_RGB_565)
            )
            .thumbnail(0.08f).into(imageView)
    }
}
