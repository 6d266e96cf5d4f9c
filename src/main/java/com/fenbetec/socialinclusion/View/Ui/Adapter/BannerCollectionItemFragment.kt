/*
 * Renders one banner as a page and opens its link on tap. onViewCreated reads bannerItem and
 * bannerType to set the title, the "more" label and the background colors. It routes taps on the
 * button box, and on the title only while TalkBack is on, to onClickItem, which opens the URL in a
 * web view bottom sheet and logs an analytics event. isItemAllowToClick is shared by these paths
 * and blocks further opens for five seconds after one. Because bannerType and bannerItem come only
 * from the secondary constructor and are not stored in arguments, a fragment rebuilt through the
 * no-arg constructor has a null bannerItem and keeps its inflated layout unfilled.
 */
package com.fenbetec.socialinclusion.View.Ui.Adapter

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Utils.AccessibilityServiceUtil
import com.fenbetec.socialinclusion.Utils.AppAnalyticsUtil
import com.fenbetec.socialinclusion.Utils.ColorUtil
import com.fenbetec.socialinclusion.Utils.EventType
import com.fenbetec.socialinclusion.Utils.LocaleUtil
import com.fenbetec.socialinclusion.View.Ui.BottomSheetFragment.MainBottomSheetFragment
import com.fenbetec.socialinclusion.View.Ui.Component.UiComponentBanner
import com.fenbetec.socialinclusion.View.Ui.Fragment.BaseFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.WebViewDataType

class BannerCollectionItemFragment() : BaseFragment() {

    /**
     * Selects which field of bannerItem drives the colors: type for TRAFFICS_NEWS_DATA, bgColor
     * for MARKING_DATA, and plain white for any other value or null.
     */
    private var bannerType: UiComponentBanner.BannerDataType? = null

    var bannerItem: BannerItem? = null

    // By default, allow user to click
    var isItemAllowToClick: Boolean = true
    /**
     * One-shot flag set from outside before the page resumes; onResume then moves accessibility
     * focus to the title and clears it.
     */
    var isClickNextArrow: Boolean = false

    /**
     * Only path that fills bannerType and bannerItem; the no-arg constructor leaves both null.
     */
    constructor(bannerType: UiComponentBanner.BannerDataType, bannerItem: BannerItem) : this() {
        this.bannerType = bannerType
        this.bannerItem = bannerItem
    }

    /**
     * Sending TYPE_VIEW_FOCUSED makes an accessibility service such as TalkBack announce the
     * title; does nothing if the view is not yet created.
     */
    fun setFocusTitle() {
        val titleText = view?.findViewById<TextView>(R.id.list_item_text)
        titleText?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    override fun onResume() {
        super.onResume()
        // Reset after use so later resumes, for example returning from the bottom sheet, do not
        // steal focus again.
        if (isClickNextArrow) {
            setFocusTitle()
            isClickNextArrow = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.recycler_view_banner_item, container, false)
    }

    /**
     * Builds a fresh fragment and does not touch the receiver, so any existing instance can serve
     * as the factory.
     */
    fun newInstance(
        bundle: Bundle,
        bannerType: UiComponentBanner.BannerDataType,
        bannerItem: BannerItem
    ): BannerCollectionItemFragment {
        val fragment =
            BannerCollectionItemFragment(
                bannerType,
                bannerItem
            )
        fragment.arguments = bundle // Set the arguments on the new fragment
        return fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no item there is nothing to bind, so the layout keeps its inflated defaults and no
        // click listener is attached.
        if (bannerItem != null) {
            setTitle(view)
            setButtonMore(view)
            setBackground(view)
        }
    }

    private fun onClickItem(_view: View) {
        val url = bannerItem?.url
        // Needs both a non-empty URL and an open click gate; for example, a second tap two seconds
        // after the first is ignored.
        if (!url.isNullOrEmpty() && isItemAllowToClick) {
            displayWebViewBottomSheet(
                bundle = MainBottomSheetFragment.createBundle(getString(R.string.banner_webview_title)),
                webViewDataType = WebViewDataType.URL,
                webViewData = url
            )
            AppAnalyticsUtil.customEvent(EventType.home_mkt_banner)

            // Close the gate before starting the timer so repeated taps within the five seconds
            // cannot open several sheets.
            isItemAllowToClick = false
            // Runs 5000 ms with 1000 ms ticks; only onFinish matters, reopening the gate about
            // five seconds after the tap.
            val timer = object : CountDownTimer(5000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Nothing happens on each tick of the countdown
                }
                override fun onFinish() {
                    isItemAllowToClick = true
                }
            }
            timer.start()
        }
    }

    private fun setButtonMore(_view: View) {
        val textView = _view.findViewById<TextView>(R.id.uiTextView_more)
        // Only traffic news banners recolor the label, using the item's type as the lookup key for
        // ColorUtil.
        when (bannerType) {
            UiComponentBanner.BannerDataType.TRAFFICS_NEWS_DATA -> {
                val bgColorValue = bannerItem?.type
                if (!bgColorValue.isNullOrEmpty()) {
                    textView.setTextColor(
                        Color.parseColor(ColorUtil.getTrafficNewsBannerTextColor(bgColorValue))
                    )
                }
            }
            else -> {
            }
        }

        // With no link there is nothing to open, so the "more" label is removed from the layout
        // and takes no space.
        if (bannerItem?.url.isNullOrEmpty()) {
            textView.visibility = View.GONE
        }
    }

    private fun setBackground(_view: View) {
        val container = _view.findViewById<RelativeLayout>(R.id.list_item_wrap)
        val navigationBox = _view.findViewById<LinearLayout>(R.id.list_item_button)
        // Every branch falls back to "#ffffff" when its source is null or empty. Color.parseColor
        // throws IllegalArgumentException on a string it cannot parse, so bgColor must hold a
        // valid color such as "#RRGGBB".
        val bgColorHex: String = when (bannerType) {
            UiComponentBanner.BannerDataType.TRAFFICS_NEWS_DATA -> {
                val bgColorValue = bannerItem?.type
                if (bgColorValue.isNullOrEmpty()) {
                    "#ffffff"
                } else {
                    ColorUtil.getTrafficNewsBannerBgColor(bgColorValue)
                }
            }
            UiComponentBanner.BannerDataType.MARKING_DATA -> {
                val bgColorValue = bannerItem?.bgColor
                if (bgColorValue.isNullOrEmpty()) {
                    "#ffffff"
                } else {
                    bgColorValue
                }
            }
            else -> {
                "#ffffff"
            }
        }
        container.setBackgroundColor(Color.parseColor(bgColorHex))
        navigationBox.setBackgroundColor(Color.parseColor(bgColorHex))
        // The button box is the main tap target and works whether or not TalkBack is on.
        navigationBox.setOnClickListener {
            onClickItem(_view)
        }
    }

    private fun setTitle(_view: View) {
        val titleText = _view.findViewById<TextView>(R.id.list_item_text)

        // The flags overload needs API 24 (N); these flags give each listed block element its own
        // line break.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            titleText?.text = Html.fromHtml(bannerItem?.title, Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING or
                    Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST or
                    Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH or
                    Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM or
                    Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE or
                    Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV)
        } else {
            titleText?.text = Html.fromHtml(bannerItem?.title)
        }

        val currentLocale = LocaleUtil.getCurrentLocale(requireContext())
        // Titles in EN and ZH are capped at three lines; other locales keep the layout's own
        // limit.
        when (currentLocale) {
            LocaleUtil.Companion.LOCALE_CODE.EN, LocaleUtil.Companion.LOCALE_CODE.ZH -> {
                titleText?.maxLines = 3
            }
            else -> {

            }
        }
        when (bannerType) {
            UiComponentBanner.BannerDataType.TRAFFICS_NEWS_DATA -> {
                val textColorValue = bannerItem?.type
                if (!textColorValue.isNullOrEmpty()) {
                    titleText?.setTextColor(
                        Color.parseColor(ColorUtil.getTrafficNewsBannerTextColor(textColorValue))
                    )
                }
            }
            else -> {
            }
        }
        // The title is only clickable with TalkBack so that screen reader users can open the link
        // from the element that holds focus.
        titleText?.setOnClickListener {
            // Only open the link from the title when TalkBack is on
            val isTalkBackEnable = AccessibilityServiceUtil.isTalkBackEnable(requireContext())
            if (isTalkBackEnable) {
                onClickItem(_view)
            }
        }
    }

    private fun getTextSizeByDp(dpSize: Float): Float {
        val density = requireContext().resources.displayMetrics.density
        return dpSize * density + 0.5f
    }

    private fun openWebBrowser(view: View, url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        view.context.startActivity(intent)
    }
}
