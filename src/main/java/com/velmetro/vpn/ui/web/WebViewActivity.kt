/*
 * Shows a web page in a WebView under a toolbar title, with the URL and title passed as Intent
 * extras by startAction. onCreate reads the extras and wires the toolbar's back arrow. It then
 * configures the WebView in initWebView before calling loadUrl, so the first page already gets
 * JavaScript, zoom, caching and DOM storage.
 */
package com.velmetro.vpn.ui.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import com.velmetro.vpn.base.BaseActivity
import com.velmetro.vpn.databinding.ActivityWebViewBinding

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class WebViewActivity : BaseActivity() {

    companion object{
        /**
         * Extra keys shared by startAction and onCreate.
         */
        val INFO_URL = "info_url"
        val INFO_TITLE = "info_title"
        fun startAction(context: Context,title:String, url: String) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(INFO_URL, url)
            intent.putExtra(INFO_TITLE, title)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityWebViewBinding
    lateinit var infoUrl: String
    lateinit var infoTitle: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // getStringExtra returns null for a missing extra, and toString turns that into the text
        // "null", so both lateinit fields are always set.
        infoUrl = intent.getStringExtra(INFO_URL).toString()
        infoTitle = intent.getStringExtra(INFO_TITLE).toString()
        binding.toolBar.toolBarTitle.text = infoTitle
       binding.toolBar.toolBar.setNavigationOnClickListener {
            // Goes through the back dispatcher so any registered back callbacks run before the
            // activity closes.
            this@WebViewActivity.onBackPressedDispatcher.onBackPressed()
        }
        initWebView()
        binding.webView.loadUrl(infoUrl)
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun initWebView() {
        val webSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.useWideViewPort = true // 并且设置了loadWithOverviewMode后，web页面会先缩小至页面宽度
        webSettings.loadWithOverviewMode = true // 缩放至屏幕的大小
        webSettings.setSupportZoom(true) // 支持缩放
        webSettings.builtInZoomControls = true // 设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.displayZoomControls = false // 隐藏原生的缩放控件
        webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK // 优先使用缓存
        webSettings.allowFileAccess = true // 设置可以访问文件
        webSettings.javaScriptCanOpenWindowsAutomatically = true // 支持通过JS打开新窗口
        webSettings.loadsImagesAutomatically = true // 支持自动加载图片
        webSettings.defaultTextEncodingName = "utf-8"// 设置编码格式
        //把webSettings文件存储设置为true。
        webSettings.domStorageEnabled = true
        //把webSettings设置MIXED_CONTENT_ALWAYS_ALLOW，表示无论https或者http下都可以访问。
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

        binding.webView.webViewClient = object : WebViewClient() {
            // Returning true means this method handled the navigation, so web links are loaded
            // again in this same view. On an exception it returns false, and the WebView loads the
            // URL itself.
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                return try {
                    // A null url skips both branches but still returns true, so nothing is loaded.
                    if (url!=null){
                        if (url.startsWith("http") || url.startsWith("https")) { //网络地址
                            binding.webView.loadUrl(url)
                        } else { //其它协议
                            // Other schemes are handed to an app that resolves them, and this
                            // activity then finishes. If no app resolves the link, it is dropped.
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            if (intent.resolveActivity(packageManager) != null) {
                                startActivity(intent)
                                finish()
                            }
                        }
                    }
                    true
                } catch (e: Exception) {
                   false
                }
            }
        }

    }

}
