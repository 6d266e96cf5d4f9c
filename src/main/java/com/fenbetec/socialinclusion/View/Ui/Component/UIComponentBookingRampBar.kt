/*
 * Renders a booking status bar with an icon, a coloured background and a text label, all chosen
 * from an integer status. initBar applies all three by calling setIcon, setBackground and
 * setTitle, and each of these can also be called on its own. The status is compared with the
 * ordinal positions of RampBookStatus constants, so the mapping depends on that enum's declaration
 * order. getBackgroundWithColor combines one of four colours with a RoundedCornerType to pick the
 * background resource. A status that matches no constant gets the blue icon, a blue background and
 * the new-request title.
 */
package com.fenbetec.socialinclusion.View.Ui.Component

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.RampBookStatus
import com.fenbetec.socialinclusion.Services.Model.MtrAppApi.MtrAppContentApiResponseModel
import com.fenbetec.socialinclusion.Utils.AppDataUtil

class UIComponentBookingRampBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as root attaches the layout's children to this ConstraintLayout, so the
     * lookups below can find them.
     */
    val view: View = View.inflate(context, R.layout.ui_component_booking_ramp_bar, this)
    val barTitle: TextView = view.findViewById(R.id.ui_component_booking_ramp_bar_title)
    val iconImageView: ImageView = view.findViewById(R.id.ui_component_booking_ramp_bar_icon)
    /**
     * Inside this class, parent names this inner layout, not the ViewGroup that holds the bar.
     */
    val parent: ConstraintLayout = view.findViewById(R.id.ui_component_booking_ramp_bar_parent)

    init {
        if (attrs != null) {
            val attributes = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.UIComponentBookingRampBar,
                0, 0
            )
            attributes.recycle()
        }
    }

    /**
     * For example, ACCEPTED with isTopRoundedCorner gives the green status icon,
     * bg_booking_detail_status_bar_green, and the accepted title in black.
     */
    public fun initBar(status: Int, roundedCornerType: RoundedCornerType) {
        setIcon(status)
        setBackground(status, roundedCornerType)
        setTitle(status)
    }

    fun setIcon(status: Int) {
        // Visibility is reset here, so calling setIcon also shows an icon that was hidden earlier.
        iconImageView.visibility = View.VISIBLE

        val icon: Int

        // Icons group the statuses: blue for new and pending; green for accepted, in progress and
        // completed; cancel for no-show and cancelled; error for rejected, expired and aborted.
        if (status == RampBookStatus.REJECTED.ordinal) {

            icon = R.drawable.icon_banner_error

        } else if (status == RampBookStatus.NEW_REQUEST.ordinal) {

            icon = R.drawable.icon_status_blue

        } else if (status == RampBookStatus.PENDING_FOR_APPROVAL.ordinal) {

            icon = R.drawable.icon_status_blue

        } else if (status == RampBookStatus.ACCEPTED.ordinal) {

            icon = R.drawable.icon_status_green

        } else if (status == RampBookStatus.IN_PROGRESS.ordinal) {

            icon = R.drawable.icon_status_green

        } else if (status == RampBookStatus.COMPLETED.ordinal) {

            icon = R.drawable.icon_status_green

        } else if (status == RampBookStatus.NO_SHOW.ordinal) {

            icon = R.drawable.icon_status_cancel

        } else if (status == RampBookStatus.CANCELLED.ordinal) {

            icon = R.drawable.icon_status_cancel

        } else if (status == RampBookStatus.EXPIRED.ordinal) {

            icon = R.drawable.icon_banner_error

        } else if (status == RampBookStatus.ABORTED.ordinal) {

            icon = R.drawable.icon_banner_error

        } else {

            icon = R.drawable.icon_status_blue

        }

        iconImageView.setImageResource(icon)
    }

    fun setBackground(status: Int, roundedCornerType: RoundedCornerType) {

        // Blue is the starting value, so a status that matches no branch keeps a blue background.
        var background: Int = getBackgroundWithColor(StatusColor.BLUE, roundedCornerType)

        if (status == RampBookStatus.REJECTED.ordinal) {

            background = getBackgroundWithColor(StatusColor.RED, roundedCornerType)

        } else if (status == RampBookStatus.NEW_REQUEST.ordinal) {

            background = getBackgroundWithColor(StatusColor.BLUE, roundedCornerType)

        } else if (status == RampBookStatus.PENDING_FOR_APPROVAL.ordinal) {

            background = getBackgroundWithColor(StatusColor.BLUE, roundedCornerType)

        } else if (status == RampBookStatus.ACCEPTED.ordinal) {

            background = getBackgroundWithColor(StatusColor.GREEN, roundedCornerType)

        } else if (status == RampBookStatus.IN_PROGRESS.ordinal) {

            background = getBackgroundWithColor(StatusColor.GREEN, roundedCornerType)

        } else if (status == RampBookStatus.COMPLETED.ordinal) {

            // COMPLETED shares the green icon but takes a grey background, as do NO_SHOW and
            // CANCELLED.
            background = getBackgroundWithColor(StatusColor.GREY, roundedCornerType)

        } else if (status == RampBookStatus.NO_SHOW.ordinal) {

            background = getBackgroundWithColor(StatusColor.GREY, roundedCornerType)

        } else if (status == RampBookStatus.CANCELLED.ordinal) {

            background = getBackgroundWithColor(StatusColor.GREY, roundedCornerType)

        } else if (status == RampBookStatus.EXPIRED.ordinal) {

            background = getBackgroundWithColor(StatusColor.RED, roundedCornerType)

        } else if (status == RampBookStatus.ABORTED.ordinal) {

            background = getBackgroundWithColor(StatusColor.RED, roundedCornerType)

        }

        // For isNoRoundedCorner the id is a colour resource, which setBackgroundResource also
        // accepts.
        this.parent.setBackgroundResource(background)

    }

    /**
     * Returns a drawable id for top-rounded and fully rounded shapes, but a plain colour id for
     * isNoRoundedCorner, which is why the lint check is suppressed. For example, RED with
     * isRoundedCorner gives bg_booking_detail_status_bar_red_rounded.
     */
    @SuppressLint("ResourceType")
    fun getBackgroundWithColor(color: StatusColor, roundedCornerType: RoundedCornerType): Int {

        return when (color) {
            StatusColor.RED -> {
                when (roundedCornerType) {
                    RoundedCornerType.isTopRoundedCorner -> R.drawable.bg_booking_detail_status_bar_red
                    RoundedCornerType.isNoRoundedCorner -> R.color.color_booking_detail_status_bar_red
                    RoundedCornerType.isRoundedCorner -> R.drawable.bg_booking_detail_status_bar_red_rounded
                }
            }
            StatusColor.GREEN -> {
                when (roundedCornerType) {
                    RoundedCornerType.isTopRoundedCorner -> R.drawable.bg_booking_detail_status_bar_green
                    RoundedCornerType.isNoRoundedCorner -> R.color.color_booking_detail_status_bar_green
                    RoundedCornerType.isRoundedCorner -> R.drawable.bg_booking_detail_status_bar_green_rounded
                }
            }
            StatusColor.GREY -> {
                when (roundedCornerType) {
                    RoundedCornerType.isTopRoundedCorner -> R.drawable.bg_booking_detail_status_bar_grey
                    RoundedCornerType.isNoRoundedCorner -> R.color.color_booking_detail_status_bar_grey
                    RoundedCornerType.isRoundedCorner -> R.drawable.bg_booking_detail_status_bar_grey_rounded
                }
            }
            StatusColor.BLUE -> {
                when (roundedCornerType) {
                    RoundedCornerType.isTopRoundedCorner -> R.drawable.bg_booking_detail_status_bar_blue
                    RoundedCornerType.isNoRoundedCorner -> R.color.color_booking_detail_status_bar_blue
                    RoundedCornerType.isRoundedCorner -> R.drawable.bg_booking_detail_status_bar_blue_rounded
                }
            }
        }
    }

    /**
     * Resolves the label text and its colour from the status in one pass, starting from the
     * new-request string and black text.
     */
    fun setTitle(status: Int) {
        var title: String = ""
        var titleInt: Int = R.string.booking_ramp_status_new_request
        // Text is black by default and switches to white only for REJECTED, EXPIRED and ABORTED,
        // the three statuses that setBackground paints red.
        var color = ContextCompat.getColor(this.getContext(), R.color.black)

        if (status == RampBookStatus.REJECTED.ordinal) {

            titleInt = R.string.booking_ramp_status_rejected
            color = ContextCompat.getColor(this.getContext(), R.color.white)

        } else if (status == RampBookStatus.NEW_REQUEST.ordinal) {

            titleInt = R.string.booking_ramp_status_new_request

        } else if (status == RampBookStatus.PENDING_FOR_APPROVAL.ordinal) {

            titleInt = R.string.booking_ramp_status_pending_for_approval

        } else if (status == RampBookStatus.ACCEPTED.ordinal) {

            titleInt = R.string.booking_ramp_status_accepted

        } else if (status == RampBookStatus.IN_PROGRESS.ordinal) {

            titleInt = R.string.booking_ramp_status_in_progress

        } else if (status == RampBookStatus.COMPLETED.ordinal) {

            titleInt = R.string.booking_ramp_status_completed

        } else if (status == RampBookStatus.NO_SHOW.ordinal) {

            titleInt = R.string.booking_ramp_status_no_show

        } else if (status == RampBookStatus.CANCELLED.ordinal) {

            titleInt = R.string.booking_ramp_status_cancelled

        } else if (status == RampBookStatus.EXPIRED.ordinal) {

            titleInt = R.string.booking_ramp_status_expired
            color = ContextCompat.getColor(this.getContext(), R.color.white)

        } else if (status == RampBookStatus.ABORTED.ordinal) {

            titleInt = R.string.booking_ramp_status_aborted
            color = ContextCompat.getColor(this.getContext(), R.color.white)

        }

        // title starts empty and no branch sets it, so the label always comes from the string
        // resource chosen in titleInt.
        if (title.isEmpty()) {
            title = this.getContext().getString(titleInt)
        }

        this.barTitle.setText(title)
        this.barTitle.setTextColor(color)
    }

    /**
     * Returns an empty string when no context is given; otherwise the abort title comes from the
     * rampStatus of the stored content.
     */
    private fun getAbortTitle(context: Context?): String {
        if (context != null) {
            return getLocalContent(context).rampStatus.getAbortTitle(context)
        }
        return ""
    }

    private fun getRejectedTitle(context: Context?): String {
        if (context != null) {
            return getLocalContent(context).rampStatus.getRejectedTitle(context)
        }
        return ""
    }

    /**
     * Reads the object stored under APP_DATA_STATIC_CONTENT. The non-null cast throws if getObject
     * returns null or an object of another type.
     */
    private fun getLocalContent(context: Context): MtrAppContentApiResponseModel {
        return AppDataUtil.getObject(context,
            "APP_DATA_STATIC_CONTENT",
            MtrAppContentApiResponseModel::class.java) as MtrAppContentApiResponseModel
    }

    /**
     * Names the four background palettes that getBackgroundWithColor maps to resources.
     */
    enum class StatusColor {
        RED,
        GREEN,
        GREY,
        BLUE
    }

}
