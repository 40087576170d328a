/*
 * Opens the payment checkout as soon as it is created and reports the outcome back to the caller.
 * onCreate saves type and id in fields. It takes the price from the settings for a subscription or
 * from the intent otherwise, and opens Checkout with an amount in paise. The SDK then calls
 * onPaymentSuccess or onPaymentError on this activity. A success is posted with uid, type, id and
 * payment id to the purchase endpoint, and every path ends in finishWith.
 */
package com.jalrivo.appv1.activities

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener
import com.jalrivo.appv1.R
import com.jalrivo.appv1.model.JsonModel
import com.jalrivo.appv1.utils.ApiConstants.purchase_api
import com.jalrivo.appv1.utils.SharedPrefsManager.getUid
import com.jalrivo.appv1.utils.Utils
import com.jalrivo.appv1.utils.Utils.cancelLoading
import com.jalrivo.appv1.utils.Utils.showLoading
import com.jalrivo.appv1.utils.Variables
import com.razorpay.Checkout
import com.razorpay.PaymentResultListener
import org.json.JSONObject

/**
 * Takes a payment through the payment SDK's checkout: a course ("type" 0, with its "id", "title"
 * and "price") or the subscription ("type" 3, priced by the settings). A paid checkout is
 * recorded by the server; the caller gets RESULT_OK with "status" true only when that succeeded.
 */
class PaymentActivity : AppCompatActivity(), PaymentResultListener {
    /**
     * Kept because onPaymentSuccess runs later as a callback and needs type and id for the
     * purchase record.
     */
    var type = 0
    var id: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = intent.getIntExtra("type", 0)
        // Read as a Serializable and cast to String, so callers must store a String here or leave
        // it out.
        id = intent.getSerializableExtra("id") as String?
        val isSubscription = intent.getBooleanExtra("isSubscription", false)
        // For a course, the price must have been stored as an Int; a subscription ignores the
        // intent's price.
        val price = if (isSubscription) Variables.settingsModel.subscription_price else intent.getSerializableExtra("price") as Int
        val options = JSONObject()
        options.put("name", getString(R.string.app_name))
        options.put("description", if (isSubscription) "Subscription" else intent.getStringExtra("title"))
        options.put("currency", "INR")
        // The checkout takes the amount in paise.
        options.put("amount", price * 100)
        // Checkout reports back to this activity through PaymentResultListener, which is why the
        // class implements it.
        Checkout().open(this, options)
    }

    override fun onPaymentSuccess(razorpayPaymentID: String) {
        showLoading(this, false)
        // A missing id is sent as an empty string.
        val jsonObject = JSONObject().put("uid", getUid(this)).put("type", type).put("id", id ?: "")
            .put("payment_id", razorpayPaymentID)
        Utils.post(this, purchase_api, jsonObject, JsonModel::class.java, object : ParsedRequestListener<JsonModel?> {
            override fun onResponse(response: JsonModel?) {
                cancelLoading()
                // Only an explicit status of true counts as success; a null reply counts as a
                // failure, and the server's message is shown.
                finishWith(response?.status == true, response?.messageDecrypted)
            }

            override fun onError(anError: ANError) {
                cancelLoading()
                // Reached when the purchase call fails after a completed checkout, and the caller
                // then receives status false.
                finishWith(false, "Unable To Record The Payment")
            }
        })
    }

    override fun onPaymentError(code: Int, response: String?) {
        // The SDK's error code and response are not used, so every checkout failure shows the same
        // message.
        finishWith(false, "Payment Failed")
    }

    /**
     * RESULT_OK is set on every path, so callers must read the status extra, not the result code,
     * to learn whether the purchase counted.
     */
    private fun finishWith(status: Boolean, message: String?) {
        if (!status) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
        setResult(RESULT_OK, Intent().putExtra("status", status))
        finish()
    }
}
