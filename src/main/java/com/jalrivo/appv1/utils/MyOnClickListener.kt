package com.jalrivo.appv1.utils

/**
 * Tap callback of the adapters and the image slider: each caller passes either the tapped
 * position or the tapped item, and its listener casts data back to that.
 */
interface MyOnClickListener {
    /**
     * data is never null; casting it to the wrong type throws ClassCastException.
     */
    fun onClick(data: Any)
}
