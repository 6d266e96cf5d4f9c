/*
 * Builds a swipeable banner carousel on a ViewPager2, with dot indicators, arrow buttons and a
 * timer that advances the pages. updateBanner installs the adapter, builds the indicators and
 * starts the timer. The page callback then keeps currentPosition and the dots in step. With more
 * than one item, the real pages are positions 1..size, and the code treats 0 and size + 1 as
 * wrap-around pages. The timer fires once per start; each auto-advance ends in SCROLL_STATE_IDLE,
 * which restarts it, so the cycle repeats. When TalkBack is on, the arrows show and auto-advance
 * stops; the accessibility listener is added in init and on attach, and removed on detach.
 */
package com.fenbetec.socialinclusion.View.Ui.Component

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.View.Ui.Adapter.BannerCollectionAdapter
import com.fenbetec.socialinclusion.View.Ui.Adapter.BannerItem

class UiComponentBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): RelativeLayout(context, attrs, defStyleAttr) {
    val view: View

    val bannerContainer : ViewPager2
    private var bannerLeftArrow: LinearLayout
    private var bannerRightArrow: LinearLayout
    private var bannerIndicatorContainer : LinearLayout
    private var bannerMoreButton : TextView
    var bannerAdapter : BannerCollectionAdapter? = null

    private var indicators: ArrayList<ImageView> = ArrayList()

    private var isEnableTimer : Boolean = true

    private var bannerItems:  List<BannerItem> = listOf()

    private lateinit var  itemDataType : BannerDataType
    private var isOnTouchBanner : Boolean = false
    /**
     * Adapter position of the shown page. With more than one item, the real pages are 1..size.
     */
    private var currentPosition : Int = 0


    /**
     * One-shot 5-second countdown; onTick does nothing. It does not repeat by itself: the scroll
     * it triggers settles to idle, and the page callback then calls resetTimer.
     */
    private var timer: CountDownTimer = object : CountDownTimer(5000, 1000){
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            if(!isTalkBackEnable) onTimerMovement()
        }

    }

    /**
     * Written both by setTalkBackMode and by the accessibility listener; while true, the timer's
     * onFinish skips the page move.
     */
    private var isTalkBackEnable = false

    private val accessibilityStateListener = AccessibilityManager.AccessibilityStateChangeListener {
        setTalkBackMode(it)
        isTalkBackEnable =  it
    }

    /**
     * Arrows show only with TalkBack on and more than one item. INVISIBLE keeps their layout
     * space, so the pager does not shift.
     */
    fun setTalkBackMode(isEnable: Boolean){
        isTalkBackEnable = isEnable
        if(bannerItems.size > 1){
            bannerLeftArrow.visibility = if(isEnable) View.VISIBLE else View.INVISIBLE
            bannerRightArrow.visibility = if(isEnable) View.VISIBLE else View.INVISIBLE
        }else{
            bannerLeftArrow.visibility = View.INVISIBLE
            bannerRightArrow.visibility = View.INVISIBLE
        }

    }

    init {
        view = inflate(context, R.layout.ui_component_banner, this)

        bannerContainer = view.findViewById(R.id.view_bannerContainer)
        bannerLeftArrow = view.findViewById(R.id.imgBtn_bannerLeft)
        bannerRightArrow = view.findViewById(R.id.imgBtn_bannerRight)
        bannerIndicatorContainer = view.findViewById(R.id.view_bannerIndicatorContainer)
        bannerMoreButton = view.findViewById(R.id.textView_BannerContainerMore)

        // The styled attributes are recycled without reading any value. With no items loaded yet,
        // setTalkBackMode hides both arrows here.
        attrs?.let {
            context.theme.obtainStyledAttributes(attrs, R.styleable.UiComponentBanner, 0, 0).recycle()
            setTalkBackMode(isTalkBackEnable)
        }

        (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).addAccessibilityStateChangeListener(accessibilityStateListener)

    }

    /**
     * Example: three items give adapter pages 0..4, a start at page 1, three dots and the first
     * dot selected.
     */
    fun updateBanner(fragment: Fragment, bannerItems: List<BannerItem>, type : BannerDataType){
        this.bannerItems = bannerItems
        bannerAdapter = BannerCollectionAdapter(fragment, bannerItems.toList(), type)
        bannerContainer.adapter = bannerAdapter

        if(bannerItems.size > 1){
            // Jumps to the first real page without animation, skipping the leading wrap page.
            bannerContainer.setCurrentItem(1,false)
            currentPosition = 1
            // Clears the collection info that accessibility services would read from the pager;
            // this happens only when there are several items.
            bannerContainer.accessibilityDelegate  = object : AccessibilityDelegate() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo?) {
                    if (info != null) super.onInitializeAccessibilityNodeInfo(host, info)
                    info?.collectionInfo = null
                }
            }
        }

        setListener()
        createIndicator()
        // With a single item no dots exist, so updateIndicator(0) changes nothing.
        if(bannerItems.size > 1) updateIndicator(1) else updateIndicator(0)
        resetTimer()
    }




    /**
     * Cancelling first makes the full 5 seconds count from this call.
     */
    private fun resetTimer(){
        timer.apply {
            cancel()
            start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).addAccessibilityStateChangeListener(accessibilityStateListener)
        // Restarts the countdown only if updateBanner has already installed an adapter.
        if (bannerAdapter != null) resetTimer()
    }

    override fun onDetachedFromWindow() {
        (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).removeAccessibilityStateChangeListener(accessibilityStateListener)
        timer.cancel()
        super.onDetachedFromWindow()
    }

    private fun createIndicator(){
        clearIndicator()

        // A single banner gets no dots; otherwise there is one dot per item.
        if(bannerItems.size > 1){
            bannerItems.forEach {
                insertIndicator()
            }
        }

    }

    private fun clearIndicator(){
        bannerIndicatorContainer.removeAllViews()
        indicators = ArrayList()
    }

    private fun insertIndicator(){
        ImageView(context).apply {
            setImageResource(R.drawable.shape_banner_indicator_non_selected)
            // Sizes and margins are raw pixels, not dp.
            layoutParams = LinearLayout.LayoutParams(25,25)
            (layoutParams as LinearLayout.LayoutParams).setMargins(4,4,4,4)
            indicators.add(this)
            bannerIndicatorContainer.addView(this)
        }
    }

    private fun updateIndicator(currentPos : Int){
        // Maps an adapter position to a dot. With three dots, position 0 selects dot 2, position 4
        // selects dot 0, and position 2 selects dot 1.
        if(indicators.size > 1 && currentPos < indicators.size + 2){
            indicators.forEach { it.setImageResource(R.drawable.shape_banner_indicator_non_selected) }

            if(currentPos == 0){
                indicators[indicators.size-1].setImageResource(R.drawable.shape_banner_indicator_selected)
            }
            else if(currentPos == indicators.size+1){
                indicators[0].setImageResource(R.drawable.shape_banner_indicator_selected)
            }
            else {
                indicators[currentPos - 1].setImageResource(R.drawable.shape_banner_indicator_selected)
            }
        }
    }

    private fun setListener(){

        bannerContainer.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateIndicator(position)
                currentPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {
                // While the user drags, onTimerMovement leaves the page alone.
                if(state == ViewPager2.SCROLL_STATE_DRAGGING){
                    isOnTouchBanner = true
                }else{
                    // positions 0 and size + 1 mirror the last and first banner, so jump to the real page
                    if(state == ViewPager2.SCROLL_STATE_IDLE && bannerItems.size > 1){
                        // With three items, settling on 0 jumps to 3 and settling on 4 jumps to 1.
                        // Neither jump is animated.
                        if(currentPosition == 0){
                            bannerContainer.setCurrentItem(bannerItems.size, false)
                        }
                        else if(currentPosition == bannerItems.size + 1){
                            bannerContainer.setCurrentItem(1, false)
                        }
                    }
                    isOnTouchBanner = false
                    // Runs for every settle or idle, including those the timer causes, which keeps
                    // auto-advance going.
                    resetTimer()
                }

            }
        })

        bannerLeftArrow.setOnClickListener { onClickLeftArrow() }

        bannerRightArrow.setOnClickListener { onClickRightArrow() }
    }

    /**
     * With three items, the pages go 1, 2, 3 and then back to 1 directly, never through page 4.
     * With one item, position 0 is set again.
     */
    private fun onTimerMovement(){
        if(!isOnTouchBanner) {
            if (bannerItems.size > 1) {
                if (currentPosition == bannerItems.size) {
                    currentPosition = 1
                } else {
                    currentPosition += 1
                }
            }
            bannerContainer.setCurrentItem(currentPosition, true)
        }
    }

    /**
     * With three items, page 1 wraps to 3 and page 2 goes to 1. With one item, the position only
     * goes down while it is above 0.
     */
    private fun onClickLeftArrow(){
        if(bannerItems.size > 1){
            if(currentPosition <= 1){
                currentPosition = bannerItems.size

            }else{
                currentPosition -= 1
            }
        }else{
            if(currentPosition > 0){
                currentPosition -= 1
            }
        }
        bannerContainer.setCurrentItem(currentPosition, true)
        // Flags the adapter's fragment entry at the new position, if both exist, as reached by an
        // arrow click.
        bannerAdapter?.bannerFragment?.get(currentPosition)?.isClickNextArrow = true
    }

    /**
     * With three items, page 3 wraps to 1 and page 1 goes to 2. With one item, the position cannot
     * move past 0.
     */
    private fun onClickRightArrow(){
        if(bannerItems.size > 1) {
            if (currentPosition + 1 <= bannerItems.size) {
                currentPosition += 1

            } else {
                currentPosition = 1
            }
        }else{
            if(currentPosition + 1 < bannerItems.size){
                currentPosition += 1
            }
        }
        bannerContainer.setCurrentItem(currentPosition, true)
        bannerAdapter?.bannerFragment?.get(currentPosition)?.isClickNextArrow = true
    }

    private fun updateMoreButton(currentPos : Int){
        // Out-of-range positions leave the button as it was. In range, the button is shown, and a
        // null url clears its click listener.
        if(currentPos < bannerItems.size && currentPos >= 0){
            if(bannerItems[currentPos].url == null){
                bannerMoreButton.visibility = View.VISIBLE
                bannerMoreButton.setOnClickListener(null)
            }else{
                bannerMoreButton.visibility = View.VISIBLE
                bannerMoreButton.setOnClickListener {


                }
            }
        }
    }

    /**
     * Passed unchanged to BannerCollectionAdapter in updateBanner.
     */
    enum class BannerDataType {
        MARKING_DATA, TRAFFICS_NEWS_DATA
    }


}
