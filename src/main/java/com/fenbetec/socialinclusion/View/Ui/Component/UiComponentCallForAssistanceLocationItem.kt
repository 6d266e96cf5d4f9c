/*
 * Shows one selectable location row on a call-for-assistance screen, and its title also serves as
 * an accessibility button tip. Callers pick one of two init forms: a plain OnClickListener, or an
 * item value plus a lambda that setOnClickEvent attaches only for four listed item kinds. While
 * the row is touched, onTouchEvent switches the text colour and background to a pressed style and
 * restores them on release or cancel.
 */
package com.fenbetec.socialinclusion.View.Ui.Component

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Utils.LocaleUtil

class UiComponentCallForAssistanceLocationItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Inflating with this as root returns this component, so click listeners land on the same view
     * whose onTouchEvent drives the press styling and the click.
     */
    val view: View =
        inflate(context, R.layout.ui_component_call_for_assistance_location_item, this)
    private val titleTextView = view.findViewById<TextView>(R.id.ui_component_call_for_assistance_location_item_title)
    private val titleBg = view.findViewById<ConstraintLayout>(R.id.ui_component_call_for_assistance_location_item_view)
    private var itemType: CallForAssistanceLocationItem? = null

    fun init(
        title: String,
        onClickListener: OnClickListener
    ) {
        view.setOnClickListener(onClickListener)
        setTitleTextView(title)
    }

    fun init(
        item: CallForAssistanceLocationItem,
        title: String = "",
        onClickListener: () -> Unit = {}
    ) {
        setTitleTextView(title)
        setOnClickEvent(item, onClickListener)
    }

    /**
     * PLATFORM, EXIT, API_OPTIONS and OTHERS all attach the same lambda; any other value attaches
     * nothing, so the row keeps whatever listener it had before.
     */
    private fun setOnClickEvent(item: CallForAssistanceLocationItem, onClickListener: () -> Unit) {
        when (item) {
            CallForAssistanceLocationItem.PLATFORM -> {
                view.setOnClickListener {
                    onClickListener()
                }
            }
            CallForAssistanceLocationItem.EXIT -> {
                view.setOnClickListener {
                    onClickListener()
                }
            }
            CallForAssistanceLocationItem.API_OPTIONS -> {
                view.setOnClickListener {
                    onClickListener()
                }
            }
            CallForAssistanceLocationItem.OTHERS -> {
                view.setOnClickListener {
                    onClickListener()
                }
            }
            else -> {}
        }
    }

    private fun setTitleTextView(title: String) {
        titleTextView.text = title
        // The spoken description comes from LocaleUtil.getBtnTip applied to the title, not from
        // the raw title text.
        titleTextView.contentDescription = LocaleUtil.getBtnTip(
            context,
            title
        )
    }

    /**
     * Press styling only: down highlights and up or cancel restores. Returning super keeps normal click
     * dispatch.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> setTouchEvent(true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> setTouchEvent(false)
        }

        return super.onTouchEvent(event)
    }

    /**
     * The pressed state is white text on the deep blue rounded background, and the released state
     * is black text on the blue stroked outline.
     */
    private fun setTouchEvent(isActionDown: Boolean) {
        if (isActionDown) {
            titleTextView.setTextColor(Color.WHITE)
            titleBg.setBackgroundResource(R.drawable.btn_rounded_deep_blue)
        } else {
            titleTextView.setTextColor(Color.BLACK)
            titleBg.setBackgroundResource(R.drawable.btn_rounded_stroke_blue)
        }
    }
}
