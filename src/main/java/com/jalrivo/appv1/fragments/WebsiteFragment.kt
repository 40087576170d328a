/*
 * Shows the website URL from the loaded settings in a WebView with JavaScript turned on, and takes
 * part in MainActivity's back handling. onBackPressed steps back through the page history when it
 * can and returns true. Otherwise it returns false, leaving back to the activity. The URL is read
 * from Variables when the view is created.
 */
package com.jalrivo.appv1.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.jalrivo.appv1.activities.MainActivity
import com.jalrivo.appv1.databinding.FragmentWebsiteBinding
import com.jalrivo.appv1.utils.Variables

/** The Website page: the centre's website from the settings; back walks its history first. */
class WebsiteFragment : Fragment(), MainActivity.OnBackPressedListener {
    lateinit var binding: FragmentWebsiteBinding

    companion object {
        fun newInstance(): WebsiteFragment = WebsiteFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWebsiteBinding.inflate(inflater, container, false)
        // Pages that rely on scripts need this setting to work inside the view.
        binding.webView.settings.javaScriptEnabled = true
        // Links open inside the page, so they join its history.
        binding.webView.webViewClient = WebViewClient()
        // Without a website_url in the settings, an empty URL is loaded.
        binding.webView.loadUrl(Variables.settingsModel.website_url ?: "")
        return binding.root
    }

    override fun onBackPressed(): Boolean {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            // Returning true marks the back press as handled by this page.
            return true
        }
        return false
    }
}
