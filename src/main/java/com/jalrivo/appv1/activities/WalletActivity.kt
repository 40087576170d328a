/*
 * Shows the user's wallet points and lets them redeem. The first load and the Redeem button both
 * go through request. It posts the uid to the given endpoint under a loading dialog and writes the
 * returned points into the view. The endpoint string tells the reply handler which call it is
 * answering.
 */
package com.jalrivo.appv1.activities

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.jalrivo.appv1.databinding.LayoutWalletItemBinding
import com.jalrivo.appv1.model.JsonModel
import com.jalrivo.appv1.utils.ApiConstants.getWallet_api
import com.jalrivo.appv1.utils.ApiConstants.redeem_api
import com.jalrivo.appv1.utils.SharedPrefsManager.getUid
import com.jalrivo.appv1.utils.Utils
import com.jalrivo.appv1.utils.Utils.cancelLoading
import com.jalrivo.appv1.utils.Utils.showLoading
import org.json.JSONObject

/** The user's wallet points; Redeem asks the server to pay them out. */
class WalletActivity : AppCompatActivity() {
    lateinit var binding: LayoutWalletItemBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutWalletItemBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The balance is requested as soon as the screen opens.
        request(getWallet_api)
        // Each tap sends a redeem request for the same uid, and the reply's points replace the
        // balance shown.
        binding.redeemBtn.setOnClickListener { request(redeem_api) }
    }

    /** Both calls answer with the points left; the server's message is shown for a redeem or a failure. */
    private fun request(api: String) {
        showLoading(this, false)
        Utils.post(this, api, JSONObject().put("uid", getUid(this)), JsonModel::class.java,
            object : ParsedRequestListener<JsonModel?> {
                override fun onResponse(response: JsonModel?) {
                    cancelLoading()
                    // The text updates whenever data is present, even when the status is a
                    // failure; for example, points 120 shows as "120 Points".
                    response?.dataDecrypted?.let { binding.points.text = "${it.get("points").asInt} Points" }
                    // Compared by string value against redeem_api, so this relies on the two
                    // endpoints being different strings.
                    if (api == redeem_api || response?.status != true) {
                        Toast.makeText(this@WalletActivity, response?.messageDecrypted, Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onError(anError: ANError) {
                    cancelLoading()
                    // The same message covers failed loads and failed redeems, and the points
                    // shown stay as they were.
                    Toast.makeText(this@WalletActivity, "Unable To Fetch Details", Toast.LENGTH_SHORT).show()
                }
            })
    }
}
