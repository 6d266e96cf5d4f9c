/*
 * A custom banner that inflates its own layout and restyles it for one of six banner kinds. A
 * caller invokes initBanner or initLiftNotificationBanner with a type. The banner may first be
 * hidden based on lift-notification data from MtrDataUtil. If it stays visible, the type then
 * drives the background colour, the icon, the detail button, the optional icon click and the
 * message text in turn. Steps run only while the banner is visible, so a hidden banner keeps
 * whatever content it showed before.
 */
package com.fenbetec.socialinclusion.View.Ui.Component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Utils.LocaleUtil
import com.fenbetec.socialinclusion.Utils.LogUtil
import com.fenbetec.socialinclusion.Utils.MtrDataUtil

class UISpecialNotificationBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    enum class SpecialNotificationBannerType {
        BARRIER_FREE,
        LIFT_SERVICE,
        TRIP_PLANNER,
        BOOKING_PORTABLE_RAMP,
        CALL_FOR_ASSISTANCE,
        LAST_UPDATE
    }

    /**
     * Inflating into this attaches the layout as a child, so the views looked up below come from
     * this banner's own hierarchy.
     */
    val view = inflate(context, R.layout.ui_special_notification_banner, this)
    val body: LinearLayout = view.findViewById(R.id.sn_banner_body)
    val btn_detail: TextView = view.findViewById(R.id.btn_sn_banner_detail)
    val msgTextView: TextView = view.findViewById(R.id.uiSpeicalNotification_MsgTextView)
    val iconImageView: ImageView = view.findViewById(R.id.uiSpeicalNotification_IconImageView)

    /**
     * The placeholder that is swapped for the last-update date and time in both the visible
     * message and its spoken description.
     */
    val replaceTagLastUpdateDateTime = "%datetime%"


    init {
        if (attrs != null) {
            context.theme.obtainStyledAttributes(
                attrs, R.styleable.UiSpecialNotificationBanner, 0, 0
            ).recycle()
        }
    }

    /**
     * Both listeners default to no-op lambdas, so tapping a button never fails when a caller omits
     * one.
     */
    fun initBanner(type: SpecialNotificationBannerType,
                   detailClickListener:OnClickListener=OnClickListener {  },
                   leftViewClickListener:OnClickListener=OnClickListener {  }) {
        // The station list is left empty here, so for BARRIER_FREE and TRIP_PLANNER visibility
        // depends on what MtrDataUtil.isHasLiftNotification returns for an empty list.
        setBannerVisible(type)
        if (this.visibility == View.VISIBLE) {
            setBannerBackground(type)
            setIcon(type)
            setDetailButton(type,detailClickListener)
            // This runs after setIcon, which always shows the icon, and hides it again unless the
            // type is LAST_UPDATE.
            setLeftViewButton(type,leftViewClickListener)
            LogUtil.i("===","msg initBanner")
            setMsgTextView(type)
        }
    }

    /**
     * Unlike initBanner, this never calls setLeftViewButton, so the icon made visible by setIcon
     * stays shown for every type.
     */
    fun initLiftNotificationBanner(type: SpecialNotificationBannerType, targetStationIds: ArrayList<String>,
                                   detailClickListener:OnClickListener=OnClickListener {  }) {
        // Example: for BARRIER_FREE with stations that have no lift notice, visibility becomes
        // GONE and none of the steps below run.
        setBannerVisible(type, targetStationIds)
        if (this.visibility == View.VISIBLE) {
            setBannerBackground(type)
            setIcon(type)
            setDetailButton(type,detailClickListener)
            LogUtil.i("===","msg initLiftNotificationBanner")
            setMsgTextView(type)
        }
    }

    fun getBannerVisible():Boolean{
        return this.visibility == View.VISIBLE
    }

    /**
     * Does nothing after a LAST_UPDATE setup, because that type hides the detail button.
     */
    fun callOnClickDetailButton(){
        if(btn_detail.visibility == View.VISIBLE){
            btn_detail.callOnClick()
        }
    }

    private fun setBannerVisible(type: SpecialNotificationBannerType, targetStationIds: ArrayList<String> = arrayListOf()) {
        // The other four types leave the current visibility unchanged.
        if (type == SpecialNotificationBannerType.BARRIER_FREE || type == SpecialNotificationBannerType.TRIP_PLANNER) {
            this.visibility = if (MtrDataUtil.isHasLiftNotification(targetStationIds)) View.VISIBLE else View.GONE
        }
    }

    private fun setDetailButton(type: SpecialNotificationBannerType,
                                detailClickListener:OnClickListener=OnClickListener {  }) {
        // LAST_UPDATE is the only type without a detail button; every other type gets the shared
        // "detail" label and a button-style accessibility description.
        btn_detail.visibility = if (type == SpecialNotificationBannerType.LAST_UPDATE) View.GONE else View.VISIBLE
        if (btn_detail.visibility == View.VISIBLE) {
            setDetailOnClick(detailClickListener)
            btn_detail.text = context.getString(R.string.common_detail)
            btn_detail.contentDescription = LocaleUtil.getBtnTip(context, context.getString(R.string.common_detail))
        }
    }

    private fun setLeftViewButton(type: SpecialNotificationBannerType,
                                  detailClickListener:OnClickListener=OnClickListener {  }) {
        // The icon becomes clickable only for LAST_UPDATE, and the listener passed in is attached
        // to the icon rather than the detail button.
        iconImageView.visibility = if (type == SpecialNotificationBannerType.LAST_UPDATE) View.VISIBLE else View.GONE
        if (iconImageView.visibility == View.VISIBLE) {
            setLeftOnClick(detailClickListener)
        }
    }

    private fun setIcon(type: SpecialNotificationBannerType) {
        iconImageView.visibility = View.VISIBLE
        if (iconImageView.visibility == View.VISIBLE) {
            // BOOKING_PORTABLE_RAMP and CALL_FOR_ASSISTANCE keep whatever image the icon already
            // had.
            when (type) {
                SpecialNotificationBannerType.BARRIER_FREE -> iconImageView.setImageResource(R.drawable.icon_nav_news_lift_banner)
                SpecialNotificationBannerType.LIFT_SERVICE -> iconImageView.setImageResource(R.drawable.icon_nav_news_lift_banner)
                SpecialNotificationBannerType.TRIP_PLANNER -> iconImageView.setImageResource(R.drawable.icon_nav_news_lift_banner)
                SpecialNotificationBannerType.LAST_UPDATE -> iconImageView.setImageResource(R.drawable.icon_registration_resend_code)
                else -> {}
            }
        }
    }

    private fun setMsgTextView(type: SpecialNotificationBannerType) {
        // For BOOKING_PORTABLE_RAMP and CALL_FOR_ASSISTANCE the message text is left as it was.
        when (type) {
            SpecialNotificationBannerType.BARRIER_FREE -> {
                msgTextView.text = context.getString(R.string.ui_special_notification_banner_title_lift_service)
                LogUtil.i("===","msg change")
            }
            SpecialNotificationBannerType.LIFT_SERVICE -> msgTextView.text = context.getString(R.string.ui_special_notification_banner_title_lift_service)
            SpecialNotificationBannerType.TRIP_PLANNER -> msgTextView.text = context.getString(R.string.ui_special_notification_banner_title_lift_service)
            SpecialNotificationBannerType.LAST_UPDATE -> {
                // The match is case-sensitive, so only the exact lower-case %datetime% tag in the
                // string resource is replaced.
                msgTextView.text = context.getString(R.string.ui_special_notification_msg_last_update).replace(replaceTagLastUpdateDateTime, MtrDataUtil.getLiftNotificationLastUpdateDateTime(context), false)
                msgTextView.contentDescription = context.getString(R.string.vi_ui_special_notification_msg_last_update).replace(replaceTagLastUpdateDateTime, MtrDataUtil.getLiftNotificationLastUpdateDateTime(context),false)
                // The text appearance is applied before the colour because setTextAppearance can
                // reset the text colour.
                msgTextView.setTextAppearance(R.style.FontStyleRegular_20)
                msgTextView.setTextColor(context.getColor(R.color.color_sn_banner_message_last_update))
                LogUtil.i("===","msg last_update")
            }
            else -> {}
        }
    }

    private fun setBannerBackground(type: SpecialNotificationBannerType) {
        // Only the inner body gets the colour, not the ConstraintLayout root; LIFT_SERVICE and
        // TRIP_PLANNER share one colour.
        val resId: Int = when (type) {
            SpecialNotificationBannerType.BARRIER_FREE -> R.color.color_sn_banner_barrier_free
            SpecialNotificationBannerType.LIFT_SERVICE -> R.color.color_sn_banner_lift_service
            SpecialNotificationBannerType.TRIP_PLANNER -> R.color.color_sn_banner_lift_service
            SpecialNotificationBannerType.BOOKING_PORTABLE_RAMP -> R.color.color_sn_banner_booking_portable_ramp
            SpecialNotificationBannerType.CALL_FOR_ASSISTANCE -> R.color.color_sn_banner_call_for_assistance
            SpecialNotificationBannerType.LAST_UPDATE -> R.color.color_sn_banner_last_update
            else -> R.color.white
        }
        body.setBackgroundResource(resId)
    }

    /**
     * Public so callers can swap the detail action after setup; each call replaces the previous
     * listener.
     */
    fun setDetailOnClick(listener: OnClickListener) {
         btn_detail.setOnClickListener(listener)
    }

    fun setLeftOnClick(listener: OnClickListener) {
        iconImageView.setOnClickListener(listener)
    }

}
