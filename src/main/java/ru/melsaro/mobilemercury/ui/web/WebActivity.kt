/*
 * Shows one web page chosen by a TypeView extra. The activity builds its Dagger component, which
 * injects a WebPresenter bound back to this activity as its WebView. onCreate sets up the WebView
 * before it calls presenter.start, and the presenter answers through onSetTitleToolbar and
 * onStartLoadWeb. Toolbar navigation and the system back key both go through back(). That method
 * walks the page history first and asks the presenter to exit, which ends in onThisScreenExit and
 * finish, only when no history remains.
 */
package ru.melsaro.mobilemercury.ui.web

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_web.*

import ru.melsaro.mobilemercury.App
import ru.melsaro.mobilemercury.R
import ru.melsaro.mobilemercury.ui.base.BaseCompatActivity

class WebActivity : BaseCompatActivity(), WebView {

    /**
     * Fills the lateinit presenter, which onCreate needs to be set before it calls start.
     */
    override fun createComponent() = App.getInstance().createWebComponent(this).inject(this)

    companion object {
        const val TYPE_VIEW = "typeView"

        // TypeView is an enum, so it travels as a Serializable extra that onCreate reads back
        // under the same key.
        fun create(ctx: Context, typeView: TypeView): Intent =
            Intent(ctx, WebActivity::class.java).apply {
            putExtra(TYPE_VIEW, typeView)
        }
    }

    @Inject
    lateinit var presenter: WebPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        // JavaScript and the client are set before start, so the first loadUrl already goes
        // through MyWebViewClient.
        initWebClient()
        // Precondition: the intent carries TYPE_VIEW, as create sets it.
        presenter.start(intent.getSerializableExtra(TYPE_VIEW) as TypeView)
        tbWeb.setNavigationOnClickListener { back() }
    }

    private fun back() {
        if (wvWeb.canGoBack()) wvWeb.goBack()
        else presenter.exit()
    }

    override fun onSetTitleToolbar(title: String) {
        tbWeb.title = title
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebClient() {
        wvWeb.settings.javaScriptEnabled = true
        wvWeb.webViewClient = MyWebViewClient()
    }

    override fun onStartLoadWeb(url: String) {
        wvWeb.loadUrl(url)
    }

    // Opens every followed link inside the same WebView
    inner class MyWebViewClient : WebViewClient() {

        /**
         * The request overload serves API N and later, and the String overload serves older
         * versions. Both load the URL themselves and return true, so the WebView never navigates
         * on its own.
         */
        @TargetApi(Build.VERSION_CODES.N)
        override fun shouldOverrideUrlLoading(view: android.webkit.WebView?, request: WebResourceRequest?): Boolean {
            view!!.loadUrl(request!!.url.toString())
            return true
        }

        override fun shouldOverrideUrlLoading(view: android.webkit.WebView?, url: String?): Boolean {
            view!!.loadUrl(url)
            return true
        }
    }

    override fun onThisScreenExit() {
        finish()
    }

    override fun onBackPressed() {
        back()
    }

    enum class TypeView {
        VETIS_INSTRUCTION, MERC_INSTRUCTION, PRIVACY_POLICY, AUTO_ACCEPT, AUTO_ACCEPT_TERMS_AND_USES, USERS_EDITING
    }
}
