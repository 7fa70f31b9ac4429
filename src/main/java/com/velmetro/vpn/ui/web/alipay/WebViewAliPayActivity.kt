/*
 * Loads the URL from the intent into a WebView and checks each navigation. http and https pages
 * load in place until the return page, which closes the screen with a result. Any other scheme
 * goes to the system as a view intent. The title extra fills the toolbar, whose back arrow goes
 * through the back dispatcher like the system back button.
 */
package com.velmetro.vpn.ui.web.alipay

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.velmetro.vpn.base.BaseActivity
import com.velmetro.vpn.databinding.ActivityWebViewPayBinding

/**
 * Alipay H5 checkout. Ends with RESULT_OK once Alipay sends the page on to the merchant's return
 * address (method=alipay.trade.wap.pay.return, which Alipay uses only after a completed payment);
 * going back leaves the default RESULT_CANCELED.
 */
class WebViewAliPayActivity : BaseActivity() {

    companion object {
        /**
         * Extra keys used by callers; a missing extra becomes the string "null" through toString.
         */
        val INFO_URL = "info_url"
        val INFO_TITLE = "info_title"
        const val ALIPAY_RETURN_METHOD = "alipay.trade.wap.pay.return"
    }

    private lateinit var binding: ActivityWebViewPayBinding
    lateinit var infoUrl: String
    lateinit var infoTitle: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewPayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        infoUrl = intent.getStringExtra(INFO_URL).toString()
        infoTitle = intent.getStringExtra(INFO_TITLE).toString()
        binding.toolBar.toolBarTitle.text = infoTitle
        binding.toolBar.toolBar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        initWebView()
        binding.webView.loadUrl(infoUrl)
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun initWebView() {
        val webSettings = binding.webView.settings
        // Scripts, DOM storage and window opening are enabled, and wide viewport with overview
        // mode fits the page to the screen.
        webSettings.javaScriptEnabled = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.loadsImagesAutomatically = true
        webSettings.defaultTextEncodingName = "utf-8"
        webSettings.domStorageEnabled = true
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                // A null URL is left to the WebView.
                if (url == null) {
                    return false
                }
                val uri = Uri.parse(url)
                // Both http and https pass this test; the return check reads only the method query
                // parameter, e.g. a URL with ?method=alipay.trade.wap.pay.return&out_trade_no=1
                // matches.
                if (url.startsWith("http")) {
                    if (uri.getQueryParameter("method") == ALIPAY_RETURN_METHOD) {
                        setResult(Activity.RESULT_OK)
                        finish()
                        return true
                    }
                    // Other web pages load in this WebView.
                    return false
                }
                // alipays://, alipay:// and other schemes belong to other apps.
                try {
                    // Non-web URLs open in whichever app handles them; with none, the error is
                    // printed and the URL is still consumed, so the WebView never tries to load
                    // it.
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
                return true
            }
        }
    }
}
