package com.jalrivo.appv1.model

import java.io.Serializable

/** One of the centre's options on the Profile page; type 0 is the centre's own profile. */
class AppOptionsData : Serializable {
    var type: Int? = null
    var data_2: OptionData? = null

    /** The option's texts and links by name. */
    class OptionData : HashMap<String, String>() {
        /**
         * Returns null when the option has no entry under key.
         */
        fun getString(key: String): String? = get(key)
    }
}
