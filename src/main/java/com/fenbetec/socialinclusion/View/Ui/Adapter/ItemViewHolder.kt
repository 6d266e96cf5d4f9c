/*
 * Binds one banner item into a recycled list row by rendering its title from HTML and painting the
 * row and its button with the banner's background colour. Its text colour replaces the layout's
 * colour only when it differs from "#000000". Each colour string goes through Color.parseColor, so
 * a malformed value throws IllegalArgumentException during binding.
 */
package com.fenbetec.socialinclusion.View.Ui.Adapter

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenbetec.socialinclusion.R

class ItemViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
    fun bind(bannerItem: BannerItem) {
        val text = view.findViewById<TextView>(R.id.list_item_text)
        val background:RelativeLayout = view.findViewById(R.id.list_item_wrap)!!
        val btn: LinearLayout = view.findViewById(R.id.list_item_button)!!
        val more:TextView = view.findViewById(R.id.uiTextView_more)!!
        // From API 24 the two-argument fromHtml with compact mode is used; older devices only have
        // the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            text?.text = Html.fromHtml(bannerItem.title,Html.FROM_HTML_MODE_COMPACT)
        }
        else {
            text?.text = Html.fromHtml(bannerItem.title)
        }
        background.setBackgroundColor(Color.parseColor(bannerItem.bgColor))
        btn.setBackgroundColor(Color.parseColor(bannerItem.bgColor))
        // The comparison is an exact string match, so "#000" or "#000000FF" still go through
        // parseColor and get applied.
        if (bannerItem.textColor!="#000000") {
            text?.setTextColor(Color.parseColor(bannerItem.textColor))
            more.setTextColor(Color.parseColor(bannerItem.textColor))
        }
    }
    private fun openWebBrowser(url: String) {
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(url)
        view.context.startActivity(i)
    }
}
