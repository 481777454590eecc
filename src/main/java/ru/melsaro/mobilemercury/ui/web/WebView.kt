/*
 * Callbacks the presenter uses to drive the screen: load a URL, set the title and close.
 */
package ru.melsaro.mobilemercury.ui.web

interface WebView {
    fun onStartLoadWeb(url: String)
    fun onSetTitleToolbar(title: String)
    fun onThisScreenExit()
}
