/*
 * Enumerates five content kinds: text, HTML, URL, image and HTML_TNC.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment

enum class WebViewDataType {
    TEXT,
    HTML,
    URL,
    IMAGE,
    HTML_TNC
}
