/*
 * Maps each TypeView to a toolbar title and a document URL and pushes both to the WebView, title
 * first. It also passes exit requests back to that view.
 */
package ru.melsaro.mobilemercury.ui.web

class WebPresenter(private val view: WebView) {
    fun start(typeView: WebActivity.TypeView) {
        // Every branch joins the same base address with a path. VETIS_INSTRUCTION and
        // MERC_INSTRUCTION share a title and differ only in their path.
        when(typeView) {
            WebActivity.TypeView.VETIS_INSTRUCTION -> {
                view.onSetTitleToolbar("Инструкция")
                val url = "https://app.example/" + "docs/vetis-instruction"
                view.onStartLoadWeb(url)
            }

            WebActivity.TypeView.PRIVACY_POLICY -> {
                view.onSetTitleToolbar("Политика конфиденциальности")
                val url = "https://app.example/" + "docs/privacy-policy"
                view.onStartLoadWeb(url)
            }

            WebActivity.TypeView.MERC_INSTRUCTION -> {
                view.onSetTitleToolbar("Инструкция")
                val url = "https://app.example/" + "docs/merc-instruction"
                view.onStartLoadWeb(url)
            }

            WebActivity.TypeView.AUTO_ACCEPT -> {
                view.onSetTitleToolbar("Автогашение ВСД")
                val url = "https://app.example/" + "docs/auto-repay"
                view.onStartLoadWeb(url)
            }

            WebActivity.TypeView.AUTO_ACCEPT_TERMS_AND_USES -> {
                view.onSetTitleToolbar("Условия использования")
                // Only this path ends with a slash, and the loaded URL keeps it.
                val url = "https://app.example/" + "docs/auto-repay-policy/"
                view.onStartLoadWeb(url)
            }

            WebActivity.TypeView.USERS_EDITING -> {
                view.onSetTitleToolbar("Дополнительные пользователи")
                val url = "https://app.example/" + "docs/users-editing"
                view.onStartLoadWeb(url)
            }
        }
    }

    /**
     * WebActivity.back calls this once page history is empty, and the view decides how to close.
     */
    fun exit() {
        view.onThisScreenExit()
    }
}
