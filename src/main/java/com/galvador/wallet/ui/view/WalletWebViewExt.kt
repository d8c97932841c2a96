/*
 * A WebView that tells a listener when its content has been scrolled to the bottom.
 */
package com.galvador.wallet.ui.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class WalletWebViewExt @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : WebView(context, attrs, defStyle) {

    private var scrollThreshold = 0

    interface ScrollListener {
        fun onScrolledToBottom()
    }

    var scrollListener: ScrollListener? = null

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // With a range of 2000, a height of 800 and a threshold of 0, this fires for t at 1200 or
        // more, on every scroll event there and not just once.
        if (t >= computeVerticalScrollRange() - (height + scrollThreshold)) {
            scrollListener?.onScrolledToBottom()
        }
    }
}
