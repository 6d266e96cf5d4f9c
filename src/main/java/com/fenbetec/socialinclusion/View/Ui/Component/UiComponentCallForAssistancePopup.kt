/*
 * Builds a call-for-assistance popup by inflating a fixed layout into this RelativeLayout, then
 * fills it in one of two ways. The first way is a preset chosen by CallForAssistancePopupType; the
 * second is caller-supplied title, message and button strings. A host fragment calls setFragment
 * and the click-event setters, then one of the start variants. start(type) runs setPopup, which
 * wires the close, negative and positive buttons and hands off to one builder per type; the string
 * variants fill the views directly. Button and content clicks call the stored lambdas at click
 * time. dismiss clears the type and button callbacks, then asks HomeFragment or the bottom sheet
 * host to hide the popup, so hosts must set the callbacks again before each show.
 */
package com.fenbetec.socialinclusion.View.Ui.Component

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Utils.LocaleUtil
import com.fenbetec.socialinclusion.Utils.LogUtil
import com.fenbetec.socialinclusion.View.Ui.Activity.MainActivity
import com.fenbetec.socialinclusion.View.Ui.BottomSheetFragment.MainBottomSheetFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.HomeFragment

//致电求助PopUp
class UiComponentCallForAssistancePopup : RelativeLayout{
    /**
     * inflate with this as the root attaches the layout's children to this view and returns this
     * view, so every findViewById below searches the popup's own children. A click listener on
     * view acts as the tap-outside (backdrop) handler.
     */
    val view: View = inflate(context, R.layout.ui_component_call_for_assistance_popup, this)
    /**
     * Read only by setPopup to pick a builder. The string-based start variants leave it as it is,
     * and dismiss sets it back to Default when a parent fragment is present.
     */
    var popupType = CallForAssistancePopupType.Default

    /**
     * The button listeners call these properties when clicked rather than copying them, so
     * replacing a lambda after start still changes what a later tap does. dismiss resets both to
     * empty lambdas.
     */
    var popupPosBtnOnClickEvent : () -> Unit = {}  //点击Popup Postive的事件
    var popupNegBtnOnClickEvent : () -> Unit = {}  //点击Popup Negative的事件

    /**
     * Fired by the clickable span that the phone and web variants place on the message text.
     * dismiss does not reset this one, so it keeps its last value across shows.
     */
    var popupContentClickEvent : () -> Unit = {}  //点击Popup Content的事件

    /**
     * dismiss does nothing while this is null. The 992 link in setDescHave992 only acts when this
     * is a HomeFragment.
     */
    var parentFragment :Fragment? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    fun setFragment(fm :Fragment?){
        parentFragment = fm
    }

    //点击Postive按钮的事件
    fun setPositiveBtnOnClickEvent(positiveBtnOnClickEvent : () -> Unit){
        popupPosBtnOnClickEvent = positiveBtnOnClickEvent
    }

    //点击Negative按钮的事件
    fun setNegativeBtnOnClickEvent(negativeBtnOnClickEvent : () -> Unit){
        popupNegBtnOnClickEvent = negativeBtnOnClickEvent
    }

    fun setContentOnClickEvent(contentClickEvent : () -> Unit){
        popupContentClickEvent = contentClickEvent
    }

    /**
     * The container is hidden first, so ALL_DIFFERENT_TYPE, which has no builder, leaves nothing
     * on screen. The backdrop listener set here dismisses, but most builders clear it again; only
     * the two no-routes types keep tap-outside dismissal. Resetting PopLinear_DescTextView and the
     * description TextView undoes the swap made by an earlier CameraTip show.
     */
    fun start(popupType: CallForAssistancePopupType) {
        this.popupType = popupType

        view.findViewById<ConstraintLayout>(R.id.CallForAssistancePopup_Container)
            .visibility = View.GONE
        view.setOnClickListener { dismiss() }
        view.findViewById<LinearLayout>(R.id.PopLinear_DescTextView).visibility = View.GONE
        view.findViewById<TextView>(R.id.CallForAssistancePopup_DescTextView).visibility = View.VISIBLE
        setPopup()
    }

    /**
     * The listeners wired here must come before the type dispatch, because the no-routes builders
     * replace the positive listener afterwards. Swapping the order would bring back
     * popupPosBtnOnClickEvent for those types.
     */
    private fun setPopup() {
        view.findViewById<ImageView>(R.id.CallForAssistancePopup_CloseBtn)
            .setOnClickListener { dismiss() }
        view.findViewById<ConstraintLayout>(R.id.CallForAssistancePopup_NegBtn)
            .setOnClickListener {
                popupNegBtnOnClickEvent()
            }
        view.findViewById<ConstraintLayout>(R.id.CallForAssistancePopup_PosBtn)
            .setOnClickListener {
                popupPosBtnOnClickEvent()
            }

        // Each CallForAssistancePopupType has exactly one setup function, except ALL_DIFFERENT_TYPE,
        // which has none and leaves the container hidden. A new enum value needs a branch here, or
        // the when no longer compiles.
        when(popupType) {
            CallForAssistancePopupType.Default -> {
                setDefaultPopup()
            }
            CallForAssistancePopupType.Blacklisted -> {
                setBlacklistPopup()
            }
            CallForAssistancePopupType.OutOfService -> {
                setOutOfServicePopup()
            }
            CallForAssistancePopupType.SusPendStation -> {
                setSusPendStationPopup()
            }
            CallForAssistancePopupType.CameraTip -> {
                setCameraPopup()
            }
            CallForAssistancePopupType.NO_SUGGESTED_ROUTES -> {
                setNoSuggestedRoutesPopup()
            }
            CallForAssistancePopupType.NO_SUGGESTED_ROUTES_FOR_WEST_KWN -> {
                setNoSuggestedRoutesPopupForWestKwn()
            }
            CallForAssistancePopupType.ALL_DIFFERENT_TYPE -> {}
        }
    }

    /**
     * Shows only the positive button with the back label, with no close icon and no backdrop
     * listener, so the positive button is the only way out. Its tap calls popupPosBtnOnClickEvent
     * through the listener from setPopup. The empty description listener replaces any earlier one
     * on the message view.
     */
    private fun setSusPendStationPopup() {
        setTitle(context.getString(R.string.call_for_assistance_popup_title_suspend))
        val descStr = context.getString(R.string.call_for_assistance_popup_content_suspend)
        setPlainDesc(descStr, OnClickListener {

        })
        val posBtnTextView = view.findViewById<TextView>(R.id.CallForAssistancePopup_PosBtnTextView)
        val posBtnTextString = context.getString(R.string.call_for_assistance_popup_btn_back)
        posBtnTextView.text = posBtnTextString
        // The accessibility label is the visible text plus a locale suffix from getBtnTip. For
        // example, a label "Back" is read as "Back Button" in English.
        posBtnTextView.contentDescription = StringBuilder().append(posBtnTextString).append(getBtnTip())

        view.findViewById<ConstraintLayout>(R.id.CallForAssistancePopup_Container)
            .visibility = View.VISIBLE
        view.findViewById<ConstraintLayout>(R.id.CallForAssistancePopup_PosBtn).visibility = View.VISIBLE
        view.findViewById<ConstraintLayout>(R.id.CallForAssistancePopup_NegBtn).visibility = View.GONE
        view.findViewById<ImageView>(R.id.CallForAssistancePopup_CloseBtn).visibility = View.GONE
        view.setOnClickListener(null)
    }

    //加这里的需要注意，如果有用到文本超链接的点击事件，需要在对应的fragment来实现对应的点击事件
    //加这里当前点击事件是直接退出popWindow
    fun start(titleStr : String, contentStr : String, isShowCloseImage : Boolean, firstBtnTextStr : String, secondBtnTextStr : String) {
        // Every string-based variant follows the same rules. An empty title or message hides that
        // view. An empty first or second button text hides the negative or positive button. A
        // non-empty text gets the getBtnTip suffix in its accessibility label.
        this.popupType = this.popupType
        view.findViewById<ConstraintLayout>(R.id.CallForAssistancePopup_Container)
            .visibility = View.VISIBLE
        // In this variant a tap outside the card always dismisses.
        view.setOnClickListener { dismiss()}

        val iv_closeBtn = view.findViewById<ImageView>(R.id.CallForAssistancePopup_CloseBtn)
        val constraintLayout_Neg = view.findViewById<ConstraintLayout>(R.id.CallForAssistancePopup_NegBtn)
        val constraintLayout_Pos = view.findViewById<ConstraintLayout>(R.id.CallForAssistancePopup_PosBtn)
        val tv_title = view.findViewById<TextView>(R.id.CallForAssistancePopup_TitleTextView)
        val tv_content = view.findViewById<TextView>(R.id.CallForAssistancePopup_DescTextView)
        // Hides the alternate description layout used by the CameraTip type, so the plain message
        // view shows instead.
        view.findViewById<LinearLayout>(R.id.PopLinear_DescTextView).visibility = View.GONE
        tv_content.visibility = View.VISIBLE
        val tv_neg = view.findViewById<TextView>(R.id.CallForAssistancePopup_NegBtnTextView)
        val tv_pos = view.findViewById<TextView>(R.id.CallForAssistancePopup_PosBtnTextView)
        // The close icon is wired only when shown. When it is hidden, any listener left from an
        // earlier call stays but cannot be reached.
        if (isShowCloseImage){
            iv_closeBtn.visibility = View.VISIBLE
            iv_closeBtn.setOnClickListener {
                dismiss()
            }
        }else{
            iv_closeBtn.visibility = View.GONE
        }
        if (titleStr.isNotEmpty()) {
            tv_title.text = titleStr
            tv_title.contentDescription = titleStr
            tv_title.visibility = View.VISIBLE
        } else {
            tv_title.visibility = View.GONE
        }

        if (contentStr.isNotEmpty()) {
            tv_content.text = contentStr
            tv_content.contentDescription = contentStr
            tv_content.visibility = View.VISIBLE
        } else {
            tv_content.visibility = View.GONE
        }

        // The first text goes to the negative slot and the second to the positive slot. For
        // example, start("", "msg", false, "", "OK") shows only the message and one positive "OK"
        // button that calls popupPosBtnOnClickEvent.
        if (firstBtnTextStr.isNotEmpty()){
            tv_neg.text = firstBtnTextStr
            val sb = StringBuffer().append(firstBtnTextStr).append(getBtnTip())
            tv_neg.contentDescription = sb.toString()
            constraintLayout_Neg.visibility = View.VISIBLE
            constraintLayout_Neg.setOnClickListener {
                popupNegBtnOnClickEvent()
            }
        }else{
            constraintLayout_Neg.visibility = View.GONE
        }
        if (secondBtnTextStr.isNotEmpty()){
            tv_pos.text = secondBtnTextStr
            val sb = StringBuffer().append(secondBtnTextStr).append(getBtnTip())
            tv_pos.contentDescription = sb.toString()
            constraintLayout_Pos.visibility = View.VISIBLE
            constraintLayout_Pos.setOnClickListener {
                popupPosBtnOnClickEvent()
            }
        }else{
            constraintLayout_Pos.visibility = View.GONE
        }

    }

    /**
     * Same as the five-argument start, except that the message's accessibility label comes from
     * ViContentStr. This lets a screen reader speak a different text from the one on screen.
     */
    fun startContentVi(titleStr : String, contentStr : String, ViContentStr : String, isShowCloseImage : Boolean, firstBtnTextStr : String, secondBtnTextStr : String) {
        this.popupType = this.popupType
        view.findViewById<ConstraintLayout>(R.id.CallForAssistancePopup_Container)
            .visibility = View.VISIBLE
        view.setOnClickListener {
            dismiss()
        }

        val iv_closeBtn = view.findViewById<ImageView>(R.id.CallForAssistancePopup_CloseBtn)
        val constraintLayout_Neg = view.findViewById<ConstraintLayout>(R.id.CallForAssistancePopup_NegBtn)
        val constraintLayout_Pos = view.findViewById<ConstraintLayout>(R.id.CallForAssistancePopup_PosBtn)
        val tv_title = view.findViewById<TextView>(R.id.CallForAssistancePopup_TitleTextView)
        val tv_content = view.findViewById<TextView>(R.id.CallForAssistancePopup_DescTextView)
        view.findViewById<LinearLayout>(R.id.PopLinear_DescTextView).visibility = View.GONE
        tv_content.visibility = View.VISIBLE
        val tv_neg = view.findViewById<TextView>(R.id.CallForAssistancePopup_NegBtnTextView)
        val tv_pos = view.findViewById<TextView>(R.id.CallForAssistancePopup_PosBtnTextView)
        if (isShowCloseImage){
            iv_closeBtn.visibility = View.VISIBLE
            iv_closeBtn.setOnClickListener {
                dismiss()
            }
        }else{
            iv_closeBtn.visibility = View.GONE
        }
        if (titleStr.isNotEmpty()) {
            tv_title.text = titleStr
            tv_title.contentDescription = titleStr
            tv_title.visibility = View.VISIBLE
        } else {
            tv_title.visibility = View.GONE
        }

        if (contentStr.isNotEmpty()) {
            tv_content.text = contentStr
            // The label is set from ViContentStr only when contentStr is non-empty; an empty
            // contentStr hides the view whatever ViContentStr holds.
            tv_content.contentDescription = ViContentStr
            tv_content.visibility = View.VISIBLE
        } else {
            tv_content.visibility = View.GONE
        }

        if (firstBtnTextStr.isNotEmpty()){
            tv_neg.text = firstBtnTextStr
            val sb = StringBuffer().append(firstBtnTextStr).append(getBtnTip())
            tv_neg.contentDescription = sb.toString()
            constraintLayout_Neg.visibility = View.VISIBLE
            constraintLayout_Neg.setOnClickListener {
                popupNegBtnOnClickEvent()
            }
        }else{
            constraintLayout_Neg.visibility = View.GONE
        }
        if (secondBtnTextStr.isNotEmpty()){
            tv_pos.text = secondBtnTextStr
            val sb = StringBuffer().append(secondBtnTextStr).append(getBtnTip())
            tv_pos.contentDescription = sb.toString()
            constraintLayout_Pos.visibility = View.VISIBLE
            constraintLayout_Pos.setOnClickListener {
                popupPosBtnOnClickEvent()
            }
        }else{
            constraintLayout_Pos.visibility = View.GONE
        }

    }

    /**
     * Like the five-argument start, but when phone is non-empty, its first occurrence inside
     * contentStr becomes a coloured, clickable span that fires popupContentClickEvent.
     */
    fun start(titleStr : String, contentStr : String, isShowCloseImage : Boolean, firstBtnTextStr : String, secondBtnTextStr : String, phone : String) {
        // These two resets come before anything else, so a view left in CameraTip form shows the
        // plain message again.
        view.findViewById<LinearLayout>(R.id.PopLinear_DescTextView).visibility = View.GONE
        view.findViewById<TextView>(R.id.CallForAssistancePopup_DescTextView).visibility = View.VISIBLE
        this.popupType = this.popupType
        view.findViewById<ConstraintLayout>(R.id.CallForAssistancePopup_Container)
            .visibility = View.VISIBLE
        view.setOnClickListener { dismiss()}

        val iv_closeBtn = view.findViewById<ImageView>(R.id.CallForAssistancePopup_CloseBtn)
        val constraintLayout_Neg = view.findViewById<ConstraintLayout>(R.id.CallForAssistancePopup_NegBtn)
        val constraintLayout_Pos = view.findViewById<ConstraintLayout>(R.id.CallForAssistancePopup_PosBtn)
        val tv_title = view.findViewById<TextView>(R.id.CallForAssistancePopup_TitleTextView)
        val tv_content = view.findViewById<TextView>(R.id.CallForAssistancePopup_DescTextView)
        val tv_neg = view.findViewById<TextView>(R.id.CallForAssistancePopup_NegBtnTextView)
        val tv_pos = view.findViewById<TextView>(R.id.CallForAssistancePopup_PosBtnTextView)
        if (isShowCloseImage){
            iv_closeBtn.visibility = View.VISIBLE
            iv_closeBtn.setOnClickListener {
                dismiss()
            }
        }else{
            iv_closeBtn.visibility = View.GONE
        }
        if (titleStr.isNotEmpty()) {
            tv_title.text = titleStr
            tv_title.contentDescription = titleStr
            tv_title.visibility = View.VISIBLE
        } else {
            tv_title.visibility = View.GONE
        }

        if (contentStr.isNotEmpty()) {
            if (phone.isNotEmpty()) {
                // indexOf finds the first match, and setSpan needs phone to appear inside
                // contentStr. For example, contentStr "Call 12345678 now" with phone "12345678"
                // gives startIndex 5 and end 13, covering just the digits.
                val startIndex = contentStr.indexOf(phone)
                LogUtil.i("startIndex", "${contentStr.length}and${startIndex} and ${phone.length}")
                val ssb = SpannableStringBuilder(contentStr)
                // An anonymous subclass keeps the base onClick behaviour, then calls
                // popupContentClickEvent. The lambda is read at tap time, so it can be set after
                // start.
                ssb.setSpan(object : UiClickableSpan(
                    Color.parseColor("#FF29B6F6"), true
                ) {
                    override fun onClick(widget: View) {
                        super.onClick(widget)
                        // 处理点击事件
                        popupContentClickEvent()
                    }
                }, startIndex, startIndex + phone.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                // Without LinkMovementMethod the TextView does not pass touches to ClickableSpan,
                // and the span would only be styled.
                tv_content.movementMethod = LinkMovementMethod.getInstance()
                tv_content.setHintTextColor(resources.getColor(android.R.color.transparent))
                tv_content.text = ssb
                // In this branch visibility is not set again, because the reset at the top of the
                // method already made the message view visible.
                tv_content.contentDescription = ssb
            } else {
                tv_content.text = contentStr
                tv_content.contentDescription = contentStr
                tv_content.visibility = View.VISIBLE
            }
        } else {
            tv_content.visibility = View.GONE
        }

        if (firstBtnTextStr.isNotEmpty()){
            tv_neg.text = firstBtnTextStr
            val sb = StringBuffer().append(firstBtnTextStr).append(getBtnTip())
            tv_neg.contentDescription = sb.toString()
            constraintLayout_Neg.visibility = View.VISIBLE
            constraintLayout_Neg.setOnClickListener {
                popupNegBtnOnClickEvent()
            }
        }else{
            constraintLayout_Neg.visibility = View.GONE
        }
        if (secondBtnTextStr.isNotEmpty()){
            tv_pos.text = secondBtnTextStr
            val sb = StringBuffer().append(secondBtnTextStr).append(getBtnTip())
            tv_pos.contentDescription = sb.toString()
            constraintLayout_Pos.visibility = View.VISIBLE
            constraintLayout_Pos.setOnClickListener {
                popupPosBtnOnClickEvent()
            }
        }else{
            constraintLayout_Pos.visibility = View.GONE
        }
    }


    /**
     * Identical to the six-argument start, except for the backdrop. The listener is always
     * installed but dismisses only when clickExternalAreaClose is true. With false, taps outside
     * are taken by the listener and do nothing.
     */
    fun start(titleStr : String, contentStr : String, isShowCloseImage : Boolean, firstBtnTextStr : String, secondBtnTextStr : String, phone : String, clickExternalAreaClose: Boolean) {
        view.findViewById<LinearLayout>(R.id.PopLinear_DescTextView).visibility = View.GONE
        view.findViewById<TextView>(R.id.CallForAssistancePopup_DescTextView).visibility = View.VISIBLE
        this.popupType = this.popupType
        view.findViewById<ConstraintLayout>(R.id.CallForAssistancePopup_Container)
            .visibility = View.VISIBLE
        view.setOnClickListener {
            if (clickExternalAreaClose)
                dismiss()
        }

        val iv_closeBtn = view.findViewById<ImageView>(R.id.CallForAssistancePopup_CloseBtn)
        val constraintLayout_Neg = view.findViewById<ConstraintLayout>(R.id.CallForAssistancePopup_NegBtn)
        val constraintLayout_Pos = view.findViewById<ConstraintLayout>(R.id.CallForAssistancePopup_PosBtn)
        val tv_title = view.findViewById<TextView>(R.id.CallForAssistancePopup_TitleTextView)
        val tv_content = view.findViewById<TextView>(R.id.CallForAssistancePopup_DescTextView)
        val tv_neg = view.findViewById<TextView>(R.id.CallForAssistancePopup_NegBtnTextView)
        val tv_pos = view.findViewById<TextView>(R.id.CallForAssistancePopup_PosBtnTextView)
        if (isShowCloseImage){
            iv_closeBtn.visibility = View.VISIBLE
            iv_closeBtn.setOnClickListener {
                dismiss()
            }
        }else{
            iv_closeBtn.visibility = View.GONE
        }
        if (titleStr.isNotEmpty()) {
            tv_title.text = titleStr
            tv_title.contentDescription = titleStr
            tv_title.visibility = View.VISIBLE
        } else {
            tv_title.visibility = View.GONE
        }

        if (contentStr.isNotEmpty()) {
            if (phone.isNotEmpty()) {
                val startIndex = contentStr.indexOf(phone)
                LogUtil.i("startIndex", "${contentStr.length}and${startIndex} and ${phone.length}")
                val ssb = SpannableStringBuilder(contentStr)
                ssb.setSpan(object : UiClickableSpan(
                    Color.parseColor("#FF29B6F6"), true
                ) {
                    override fun onClick(widget: View) {
                        super.onClick(widget)
                        // 处理点击事件
                        popupContentClickEvent()
                    }
                }, startIndex, startIndex + phone.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                tv_content.movementMethod = LinkMovementMethod.getInstance()
                tv_content.setHintTextColor(resources.getColor(android.R.color.transparent))
                tv_content.text = ssb
                tv_content.contentDescription = ssb
            } else {
                tv_content.text = contentStr
                tv_content.contentDescription = contentStr
                tv_content.visibility = View.VISIBLE
            }
        } else {
            tv_content.visibility = View.GONE
        }

        if (firstBtnTextStr.isNotEmpty()){
            tv_neg.text = firstBtnTextStr
            val sb = StringBuffer().append(firstBtnTextStr).append(getBtnTip())
            tv_neg.contentDescription = sb.toString()
            constraintLayout_Neg.visibility = View.VISIBLE
            constraintLayout_Neg.setOnClickListener {
                popupNegBtnOnClickEvent()
            }
        }else{
            constraintLayout_Neg.visibility = View.GONE
        }
        if (secondBtnTextStr.isNotEmpty()){
            tv_pos.text = secondBtnTextStr
            val sb = StringBuffer().append(secondBtnTextStr).append(getBtnTip())
            tv_pos.contentDescription = sb.toString()
            constraintLayout_Pos.visibility = View.VISIBLE
            constraintLayout_Pos.setOnClickListener {
                popupPosBtnOnClickEvent()
            }
        }else{
            constraintLayout_Pos.visibility = View.GONE
        }

    }

    /**
     * Same flow as the phone variant, with webViewUrl marked as the clickable text. The span only
     * calls popupContentClickEvent; opening the address is left to that callback.
     */
    fun startWeb(titleStr : String, contentStr : String, isShowCloseImage : Boolean, firstBtnTextStr : String, secondBtnTextStr : String, webViewUrl : String) {
        view.findViewById<LinearLayout>(R.id.PopLinear_DescTextView).visibility = View.GONE
        view.findViewById<TextView>(R.id.CallForAssistancePopup_DescTextView).visibility = View.VISIBLE
        this.popupType = this.popupType
        view.findViewById<ConstraintLayout>(R.id.CallForAssistancePopup_Container)
            .visibility = View.VISIBLE
        view.setOnClickListener { dismiss()}

        val iv_closeBtn = view.findViewById<ImageView>(R.id.CallForAssistancePopup_CloseBtn)
        val constraintLayout_Neg = view.findViewById<ConstraintLayout>(R.id.CallForAssistancePopup_NegBtn)
        val constraintLayout_Pos = view.findViewById<ConstraintLayout>(R.id.CallForAssistancePopup_PosBtn)
        val tv_title = view.findViewById<TextView>(R.id.CallForAssistancePopup_TitleTextView)
        val tv_content = view.findViewById<TextView>(R.id.CallForAssistancePopup_DescTextView)
        val tv_neg = view.findViewById<TextView>(R.id.CallForAssistancePopup_NegBtnTextView)
        val tv_pos = view.findViewById<TextView>(R.id.CallForAssistancePopup_PosBtnTextView)
        if (isShowCloseImage){
            iv_closeBtn.visibility = View.VISIBLE
            iv_closeBtn.setOnClickListener {
                dismiss()
            }
        }else{
            iv_closeBtn.visibility = View.GONE
        }
        if (titleStr.isNotEmpty()) {
            tv_title.text = titleStr
            tv_title.contentDescription = titleStr
            tv_title.visibility = View.VISIBLE
        } else {
            tv_title.visibility = View.GONE
        }

        if (contentStr.isNotEmpty()) {
            if (webViewUrl.isNotEmpty()) {
                // As with phone, the first occurrence of webViewUrl in contentStr sets the span
                // range, so the URL text must appear in the message.
                val startIndex = contentStr.indexOf(webViewUrl)
                LogUtil.i("startIndex", "${contentStr.length}and${startIndex} and ${webViewUrl.length}")
                val ssb = SpannableStringBuilder(contentStr)
                ssb.setSpan(object : UiClickableSpan(
                    Color.parseColor("#FF29B6F6"), true
                ) {
                    override fun onClick(widget: View) {
                        super.onClick(widget)
                        // 处理点击事件
                        popupContentClickEvent()
                    }
                }, startIndex, startIndex + webViewUrl.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                tv_content.movementMethod = LinkMovementMethod.getInstance()
                tv_content.setHintTextColor(resources.getColor(android.R.color.transparent))
                tv_content.text = ssb
                tv_content.contentDescription = ssb
            } else {
                tv_content.text = contentStr
                tv_content.contentDescription = contentStr
                tv_content.visibility = View.VISIBLE
            }
        } else {
            tv_content.visibility = View.GONE
        }

        if (firstBtnTextStr.isNotEmpty()){
            tv_neg.text = firstBtnTextStr
            val sb = StringBuffer().append(firstBtnTextStr).append(getBtnTip())
            tv_neg.contentDescription = sb.toString()
            constraintLayout_Neg.visibility = View.VISIBLE
            constraintLayout_Neg.setOnClickListener {
                popupNegBtnOnClickEvent()
            }
        }else{
            constraintLayout_Neg.visibility = View.GONE
        }
        if (secondBtnTextStr.isNotEmpty()){
            tv_pos.text = secondBtnTextStr
            val sb = StringBuffer().append(secondBtnTextStr).append(getBtnTip())
            tv_pos.contentDescription = sb.toString()
            constraintLayout_Pos.visibility = View.VISIBLE
            constraintLayout_Pos.setOnClickListener {
                popupPosBtnOnClickEvent()
            }
        }else{
            constraintLayout_Pos.visibility = View.GONE
        }
    }



    /**
     * Shows no title, the message with its 992 link, and both buttons: negative labelled back and
     * positive labelled OK. Clearing the backdrop listener means only the buttons and the close
     * icon can end it. This builder does not change the close icon's visibility.
     */
    private fun setDefaultPopup() {
        setTitle("")
        val descStr = context.getString(R.string.call_for_assistance_popup_desc_default)
        setDescHave992(descStr)
        val negBtnTextView = view.findViewById<TextView>(R.id.CallForAssistancePopup_NegBtnTextView)
        negBtnTextView.text = context.getString(R.string.call_for_assistance_popup_btn_back)
        negBtnTextView.contentDescription = StringBuffer().append(context.getString(R.string.call_for_assistance_popup_btn_back)).append(getBtnTip()).toString()

        val posBtnTextView = view.findViewById<TextView>(R.id.CallForAssistancePopup_PosBtnTextView)
        posBtnTextView.text = context.getString(R.string.call_for_assistance_Dialog_ok)
        val sb = StringBuffer().append(context.getString(R.string.call_for_assistance_Dialog_ok)).append(getBtnTip())
        posBtnTextView.contentDescription = sb.toString()
        view.findViewById<ConstraintLayout>(R.id.CallForAssistancePopup_Container)
            .visibility = View.VISIBLE
        view.findViewById<ConstraintLayout>(R.id.CallForAssistancePopup_NegBtn).visibility = View.VISIBLE
        view.findViewById<ConstraintLayout>(R.id.CallForAssistancePopup_PosBtn).visibility = View.VISIBLE
        view.setOnClickListener(null)
    }

    /**
     * Shows the blacklisted title and an HTML-rendered message with a single positive back button,
     * and clears the backdrop listener.
     */
    private fun setBlacklistPopup() {
        setTitle(context.getString(R.string.call_for_assistance_popup_title_blacklisted))
        val descStr = context.getString(R.string.call_for_assistance_popup_desc_blacklisted)
        // Each %date% token is replaced with the resume date. When
        // getCallForAssistanceBlacklistedResumeDate returns an empty string, the token is simply
        // removed, so "until %date%." reads "until .".
        val descStrFormat = descStr.replace("%date%", getCallForAssistanceBlacklistedResumeDate())
        setDesc(descStrFormat, null)
        val posBtnTextView = view.findViewById<TextView>(R.id.CallForAssistancePopup_PosBtnTextView)
        posBtnTextView.text = context.getString(R.string.call_for_assistance_popup_btn_back)
        posBtnTextView.contentDescription = StringBuffer().append(context.getString(R.string.call_for_assistance_popup_btn_back)).append(getBtnTip()).toString()

        view.findViewById<ConstraintLayout>(R.id.CallForAssistancePopup_Container)
            .visibility = View.VISIBLE
        view.findViewById<ConstraintLayout>(R.id.CallForAssistancePopup_PosBtn).visibility = View.VISIBLE
        view.findViewById<ConstraintLayout>(R.id.CallForAssistancePopup_NegBtn).visibility = View.GONE
        view.findViewById<TextView>(R.id.CallForAssistancePopup_DescTextView)
        view.setOnClickListener(null)
    }

    /**
     * Uses the 992-link message like Default, but shows only the positive back button and hides
     * the close icon, so that button is the only exit.
     */
    private fun setOutOfServicePopup() {
        setTitle(context.getString(R.string.call_for_assistance_popup_title_out_of_service))
        setDescHave992(context.getString(R.string.call_for_assistance_popup_desc_out_of_service))
        val posBtnTextView = view.findViewById<TextView>(R.id.CallForAssistancePopup_PosBtnTextView)
        val posBtnTextString = context.getString(R.string.call_for_assistance_popup_btn_back)
        posBtnTextView.text = posBtnTextString
        posBtnTextView.contentDescription = StringBuilder().append(posBtnTextString).append(getBtnTip())

        view.findViewById<ConstraintLayout>(R.id.CallForAssistancePopup_Container)
            .visibility = View.VISIBLE
        view.findViewById<ConstraintLayout>(R.id.CallForAssistancePopup_PosBtn).visibility = View.VISIBLE
        view.findViewById<ConstraintLayout>(R.id.CallForAssistancePopup_NegBtn).visibility = View.GONE
        view.findViewById<ImageView>(R.id.CallForAssistancePopup_CloseBtn).visibility = View.GONE
        view.setOnClickListener(null)
    }

    /**
     * Replaces the single message TextView with the PopLinear_DescTextView layout, whose content
     * comes from the layout file. The next start(type) call swaps back. The only button is a
     * positive confirm that calls popupPosBtnOnClickEvent.
     */
    private fun setCameraPopup() {
        setTitle(context.getString(R.string.camera_tip_title))
        view.findViewById<TextView>(R.id.CallForAssistancePopup_DescTextView).visibility=View.GONE
        view.findViewById<LinearLayout>(R.id.PopLinear_DescTextView).visibility=View.VISIBLE
        val posBtnTextView = view.findViewById<TextView>(R.id.CallForAssistancePopup_PosBtnTextView)
        val posBtnTextString = context.getString(R.string.booking_ramp_form_btn_confrim)
        posBtnTextView.text = posBtnTextString
        posBtnTextView.contentDescription = StringBuilder().append(posBtnTextString).append(getBtnTip())

        view.findViewById<ConstraintLayout>(R.id.CallForAssistancePopup_Container)
            .visibility = View.VISIBLE
        view.findViewById<ConstraintLayout>(R.id.CallForAssistancePopup_PosBtn).visibility = View.VISIBLE
        view.findViewById<ConstraintLayout>(R.id.CallForAssistancePopup_NegBtn).visibility = View.GONE
        view.findViewById<ImageView>(R.id.CallForAssistancePopup_CloseBtn).visibility = View.GONE
        view.setOnClickListener(null)
    }

    /**
     * No title and a plain message. The positive listener is replaced so that it dismisses instead
     * of calling popupPosBtnOnClickEvent. The backdrop listener from start is kept, so tapping
     * outside also dismisses.
     */
    private fun setNoSuggestedRoutesPopup() {
        setTitle("")
        val descStr = context.getString(R.string.booking_ramp_error_msg_no_routes_avali)
        setPlainDesc(descStr, OnClickListener {

        })
        // The back label goes on the positive button, the only one left visible.
        val posBtnTextView = view.findViewById<TextView>(R.id.CallForAssistancePopup_PosBtnTextView)
        val posBtnTextString = context.getString(R.string.call_for_assistance_popup_btn_back)
        posBtnTextView.text = posBtnTextString
        posBtnTextView.contentDescription = StringBuilder().append(posBtnTextString).append(getBtnTip())

        view.findViewById<ConstraintLayout>(R.id.CallForAssistancePopup_Container)
            .visibility = View.VISIBLE
        view.findViewById<ConstraintLayout>(R.id.CallForAssistancePopup_PosBtn).visibility = View.VISIBLE
        view.findViewById<ConstraintLayout>(R.id.CallForAssistancePopup_PosBtn)
            .setOnClickListener {
                dismiss()
            }
        view.findViewById<ConstraintLayout>(R.id.CallForAssistancePopup_NegBtn).visibility = View.GONE
        view.findViewById<ImageView>(R.id.CallForAssistancePopup_CloseBtn).visibility = View.GONE
    }
    /**
     * Same behaviour as setNoSuggestedRoutesPopup; only the message string resource differs.
     */
    private fun setNoSuggestedRoutesPopupForWestKwn() {
        setTitle("")
        val descStr = context.getString(R.string.booking_ramp_error_msg_no_routes_avali_west_kwn)
        setPlainDesc(descStr, OnClickListener {

        })
        val posBtnTextView = view.findViewById<TextView>(R.id.CallForAssistancePopup_PosBtnTextView)
        val posBtnTextString = context.getString(R.string.call_for_assistance_popup_btn_back)
        posBtnTextView.text = posBtnTextString
        posBtnTextView.contentDescription = StringBuilder().append(posBtnTextString).append(getBtnTip())

        view.findViewById<ConstraintLayout>(R.id.CallForAssistancePopup_Container)
            .visibility = View.VISIBLE
        view.findViewById<ConstraintLayout>(R.id.CallForAssistancePopup_PosBtn).visibility = View.VISIBLE
        view.findViewById<ConstraintLayout>(R.id.CallForAssistancePopup_PosBtn)
            .setOnClickListener {
                dismiss()
            }
        view.findViewById<ConstraintLayout>(R.id.CallForAssistancePopup_NegBtn).visibility = View.GONE
        view.findViewById<ImageView>(R.id.CallForAssistancePopup_CloseBtn).visibility = View.GONE
    }

    /**
     * An empty title hides the title view, and a non-empty one sets both its text and its
     * accessibility label.
     */
    private fun setTitle(title: String) {
        val tv_title = view.findViewById<TextView>(R.id.CallForAssistancePopup_TitleTextView)
         if (title.isNotEmpty()) {
             tv_title.text = title
             tv_title.contentDescription = title
            tv_title.visibility = View.VISIBLE
        } else {
            tv_title.visibility = View.GONE
        }
    }


    /**
     * Marks the first "992" in descStr with a click, colour and underline span over those three
     * characters. For example, "Text 992 now" gives index 5 and spans 5 to 8. descStr must contain
     * "992" for the spans to have a valid range.
     */
    private fun setDescHave992(descStr: String)  {
        val textView = view.findViewById<TextView>(R.id.CallForAssistancePopup_DescTextView)
        val spannableString = SpannableString(descStr)
        val clickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Outside HomeFragment the tap does nothing. Inside it, an ACTION_SENDTO intent
                // with an smsto: URI opens an SMS composer addressed to 992.
                if (parentFragment!= null && parentFragment is HomeFragment){
                    val uri = Uri.parse("smsto:992")
                    val intent = Intent(Intent.ACTION_SENDTO, uri)
                    // Sends an empty sms_body extra, so the composer opens with no text.
                    intent.putExtra("sms_body", "")
                    context.startActivity(intent)
                }

            }
        }
        spannableString.setSpan(clickSpan, descStr.indexOf("992"), descStr.indexOf("992") + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#23467e")), descStr.indexOf("992"), descStr.indexOf("992") + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(UnderlineSpan(), descStr.indexOf("992"), descStr.indexOf("992") + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = spannableString
        // In Chinese the label gets " 992 按鈕" appended; other locales read descStr unchanged.
        textView.contentDescription = get922BtnTip(context,descStr)
        // LinkMovementMethod is what lets the ClickableSpan receive taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Parses the text as HTML so that markup in the string resource is rendered. On API 24+ it
     * uses FROM_HTML_MODE_LEGACY and sets the accessibility label to the raw text, markup
     * included. On older APIs it uses the one-argument fromHtml and leaves the label as it was. A
     * null listener removes the message view's click listener.
     */
    private fun setDesc(text: String, listener: OnClickListener?) {
        val tv_content = view.findViewById<TextView>(R.id.CallForAssistancePopup_DescTextView)
        tv_content.setOnClickListener(listener)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv_content.text =
                Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
            tv_content.contentDescription = text
        } else {
            tv_content.text = Html.fromHtml(text)
        }
    }
    /**
     * Shows the text as-is, with no HTML parsing, and uses the same string as the accessibility
     * label.
     */
    private fun setPlainDesc(text: String, listener: OnClickListener) {
        val tv_content = view.findViewById<TextView>(R.id.CallForAssistancePopup_DescTextView)
        tv_content.setOnClickListener(listener)
          tv_content.text = text
          tv_content.contentDescription=text
    }

    /**
     * Reads the shared login response held on MainActivity. It returns
     * callForAssistBlockResumeDate only when customerStatus is "3" or "1" and the date is
     * non-empty; every other case, including a missing response, returns "". The inner it is the
     * date string and hides the outer response it.
     */
    private fun getCallForAssistanceBlacklistedResumeDate() : String {
        MainActivity.userLoginStatusResponseData?.let {
            if (it.customerStatus == "3" || it.customerStatus == "1") {
                it.callForAssistBlockResumeDate?.let {
                    if (it.isNotEmpty()) {
                        return it
                    }
                }
            }
        }
        return ""
    }

    /**
     * Does nothing while parentFragment is null. It never hides the view itself; the host's method
     * is expected to do that.
     */
    fun dismiss() {
        if (parentFragment != null) {
            // Resetting the type to Default and clearing both button callbacks means the next show
            // starts clean, unless the host sets them again.
            popupType=CallForAssistancePopupType.Default
            setPositiveBtnOnClickEvent {

            }
            setNegativeBtnOnClickEvent{

            }

            // HomeFragment is told to hide the popup with false and the now-Default type. Any
            // BottomSheetDialogFragment is cast to MainBottomSheetFragment before closePopupView
            // is called.
            if (parentFragment is HomeFragment)
                (parentFragment as HomeFragment).displayCallForAssistancePopupView(
                    false,
                    popupType
                )
            else if (parentFragment is BottomSheetDialogFragment)
                (parentFragment as MainBottomSheetFragment).closePopupView()
        }
    }

    /**
     * The leading space keeps the suffix apart from the label, for example "OK" becomes "OK
     * Button". Only the ZH locale gets the Chinese suffix; every other locale gets the English
     * one.
     */
    private fun getBtnTip() : String {
        return when(LocaleUtil.getCurrentLocale(context)){
            LocaleUtil.Companion.LOCALE_CODE.ZH -> " 按鈕"
            else -> " Button" //英文有一个空格
        }
    }
    /**
     * Builds the 992 message's accessibility label from addStr, adding the Chinese suffix only
     * when the current locale is ZH.
     */
    private fun get922BtnTip(context: Context,addStr : String) : String {
        return when(LocaleUtil.getCurrentLocale(context)){
            LocaleUtil.Companion.LOCALE_CODE.ZH -> addStr+" 992 按鈕"
            else -> addStr
        }
    }
}
