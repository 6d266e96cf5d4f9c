package com.fenbetec.socialinclusion.View.Ui.Activity

import android.R.drawable
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.flurry.android.FlurryAgent
import com.flurry.android.FlurryPerformance
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import com.fenbetec.socialinclusion.BuildConfig
import com.fenbetec.socialinclusion.LSConfigKey
import com.fenbetec.socialinclusion.LSConfigWrapper
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Utils.LocaleUtil
import com.fenbetec.socialinclusion.Utils.ViUtil
import com.fenbetec.socialinclusion.View.Ui.Fragment.BaseFragment
import com.fenbetec.socialinclusion.ViewModel.Activity.MainActivityViewModel
import com.fenbetec.socialinclusion.ViewModel.Activity.MainActivityViewModelFactory
import com.fenbetec.socialinclusion.ViewModel.BaseFragmentViewModel
import com.fenbetec.socialinclusion.databinding.ActivityMainBinding

class MainActivity : BaseActivity() {
    private lateinit var binding: ActivityMainBinding
    lateinit var viewModel: MainActivityViewModel
    private lateinit var currentFragment: BaseFragment
    private var isBackstackEnable: Boolean = true
    private lateinit var speechRecognizerViewMode: BaseFragmentViewModel

    companion object {
        var self: MainActivity? = null
    }

    /*
        text to speech
     */
    private val textToSpeechEngine: TextToSpeech by lazy {
        // Created lazily on the first speech request; the init listener ignores the status.
        TextToSpeech(
            this
        ) {}
    }

    /*
        result callback from start activity for speech recognizer
     */
    private val startForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val arrayList =
                result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            // Recognizer results are ordered by confidence, so entry 0 is the best match. A
            // missing extra yields a null query, which is still forwarded to the fragment.
            val query = arrayList?.get(0)
            // currentFragment and speechRecognizerViewMode are lateinit, so a result must only
            // arrive after a fragment has registered itself and startSpeechRecognizer has run;
            // otherwise this throws.
            currentFragment.updateSpeechRecognizerResult(speechRecognizerViewMode, query)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = ContextCompat.getColor(applicationContext, R.color.color_bottom_sheet_header_background_color)

        // Set before initUi so code reached during setup can already find this activity through
        // self.
        self = this
        initUi(savedInstanceState)
        initViewModel()

        //initFragment
        val currentFragment = supportFragmentManager.primaryNavigationFragment
        // Only a BaseFragment is tracked; otherwise currentFragment stays unset until a fragment
        // reports itself through hasChangedFragment.
        if (currentFragment is BaseFragment) {
            hasChangedFragment(currentFragment)
        }
        //init analytics
        initAppCenter()
        initFlurry()
    }

    private fun initUi(savedInstanceState: Bundle?) {
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initMainNavTopBar()
        updateLoadingView(false)
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(
            this,
            MainActivityViewModelFactory()
        ).get(MainActivityViewModel::class.java)
    }

    private fun initAppCenter() {
        // The AppCenter key is read from the environment config and enables analytics and crash
        // reporting.
        AppCenter.start(
            application, LSConfigWrapper.getInstance()
                .getEnvPrams(LSConfigKey.APP_ANALYTICS_APP_CENTER_KEY),
            Analytics::class.java,
            Crashes::class.java
        )
        Crashes.getLastSessionCrashReport()
    }

    private fun initFlurry() {
        FlurryAgent.Builder()
            .withDataSaleOptOut(false)
            .withCaptureUncaughtExceptions(true)
            .withIncludeBackgroundSessionsInMetrics(true)
            .withLogLevel(Log.VERBOSE)
            .withPerformanceMetrics(FlurryPerformance.ALL)
            .build(
                this, LSConfigWrapper.getInstance()
                    .getEnvPrams(LSConfigKey.APP_ANALYTICS_FLURRY_KEY)
            )
    }

    // region Override Function
    override fun onBackPressed() {
        Log.d("MAIN_ACTIVITY", "ON BACK PRESSED")
        back()
    }
    // endregion

    // region Public Function
    fun <T : BaseFragment> hasChangedFragment(fragment: T) {
        currentFragment = fragment
        isBackstackEnable = true
        // The home fragment is the root of the flow, so back presses are ignored there; the flag
        // is reset to true first so every other fragment re-enables back.
        if (fragment.fragmentTag.equals("FRAGMENT_HOME")) {
            isBackstackEnable = false
        }

        updateLoadingView(false)
        Log.d("MAIN_ACTIVITY", "tag " + fragment.fragmentTag)
        checkNetworkAvailable {
        }
        Log.d("MAIN_ACTIVITY", "Has Changed Fragment")
    }

    private fun initMainNavTopBar() {
        // The top bar starts hidden, and the left button starts as a back action.
        setMainNavTopBar("", false)
        setMainNavLeftBtn(applicationContext, true, drawable.ic_menu_revert) {
            back()
        }

        setMainNavRightBtn(applicationContext, drawable.ic_menu_manage, true) {
        }
    }

    fun setMainNavTopBar(title: String, isVisible: Boolean) {
        with(binding) {
            uiTextViewMainNavTitle.visibility = View.VISIBLE
            uiTextViewMainNavLeftTitle.visibility = View.GONE

            uiTextViewMainNavTitle.text = title
            uiViewNavTopBar.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
        // Only the dev flavor wires the title to open the test data source screen; it is reapplied
        // each time the title is set.
        if (BuildConfig.FLAVOR == "dev") {
            with(binding) {
                uiTextViewMainNavTitle.setOnClickListener {
                    this@MainActivity.findNavController(R.id.nav_host_fragment)
                        .navigate(R.id.testDataSourceFragment)
                }
            }
        }
    }

    fun setMainNavTopBarLeftTitle(title: String) {
        binding.uiTextViewMainNavLeftTitle.visibility = View.VISIBLE
        binding.uiTextViewMainNavLeftTitle.text = title
        //should call this to update vi
        binding.uiTextViewMainNavLeftTitle.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)


        // The left title and the centred title are never shown together.
        binding.uiTextViewMainNavTitle.visibility = View.GONE

        setTitleVi()
    }

    fun setMainNavLeftBtn(
        context: Context, isVisible: Boolean, imgId: Int = 0, onClickCallback: (() -> Unit)? = null
    ) {
        //update main navigation center title direction
        if(!isVisible){
            // Without a left button the title moves to the left edge; with one it is centred.
            binding.uiTextViewMainNavTitle.gravity = Gravity.LEFT
            binding.uiImageBtnMainNavLeft.visibility = View.GONE
            binding.uiImageBtnMainNavLeft.setImageResource(android.R.color.transparent)
        } else{
            binding.uiTextViewMainNavTitle.gravity = Gravity.CENTER
            binding.uiImageBtnMainNavLeft.visibility = View.VISIBLE
            // imgId 0, the default, falls back to the settings icon.
            when (imgId) {
                0 -> {
                    binding.uiImageBtnMainNavLeft.setImageResource(R.drawable.ic_settings)
                    ViUtil.setImageViewVi(context, binding.uiImageBtnMainNavLeft, R.drawable.ic_settings)
                }
                else -> {
                    binding.uiImageBtnMainNavLeft.setImageResource(imgId)
                    ViUtil.setImageViewVi(context, binding.uiImageBtnMainNavLeft, imgId)
                }
            }

        }
        if (onClickCallback != null) {
            binding.uiImageBtnMainNavLeft.setOnClickListener(null)
            binding.uiImageBtnMainNavLeft.setOnClickListener { onClickCallback() }
        } else {
            binding.uiImageBtnMainNavLeft.setOnClickListener(null)
            binding.uiImageBtnMainNavLeft.setOnClickListener { onBackPressed() }
        }

        // The title is focused first and the icon button last, so the button ends up with focus
        // and is announced.
        setTitleVi()
        //put the focus to icon button first
        binding.uiImageBtnMainNavLeft.requestFocus()
        //should call this to update vi
        binding.uiImageBtnMainNavLeft.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        //click focus effect
        binding.uiImageBtnMainNavLeft.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)

    }

    private fun setTitleVi(){
        // A visible left title takes precedence over the centred title.
        if(binding.uiTextViewMainNavLeftTitle.visibility == View.VISIBLE){
            binding.uiTextViewMainNavLeftTitle.requestFocus()
        } else{
            binding.uiTextViewMainNavTitle.requestFocus()
        }
    }

    fun setMainNavRightBtn(
        context: Context,
        imgId: Int,
        isVisible: Boolean,
        onClickCallback: (() -> Unit)? = null
    ) {
        // The text button is reset on every call, so map text from an earlier screen does not
        // linger.
        binding.uiImageBtnMainNavRightByText.text = ""
        binding.uiImageBtnMainNavRightByText.visibility = View.GONE
        if (!isVisible) {
            binding.uiImageBtnMainNavRight.visibility = View.GONE
        } else {
            binding.uiImageBtnMainNavRight.visibility = View.VISIBLE
            when (imgId) {
                0 -> {
                    binding.uiImageBtnMainNavRight.setImageResource(R.drawable.ic_settings)
                    ViUtil.setImageViewVi(context, binding.uiImageBtnMainNavRight, R.drawable.ic_settings)
                }
                // Both map icons are shown as a text button instead. The click callback goes on
                // the text button and on the hidden image button alike.
                R.drawable.ic_map_zh,
                R.drawable.ic_map_en -> {
                    setMainNavRightMapButton(getString(R.string.vi_nav_icon_mtr_map), onClickCallback)
                }
                else -> {
                    binding.uiImageBtnMainNavRight.setImageResource(imgId)
                    ViUtil.setImageViewVi(context, binding.uiImageBtnMainNavRight, imgId)
                }
            }
        }
        if (onClickCallback != null) {
            binding.uiImageBtnMainNavRight.setOnClickListener(null)
            binding.uiImageBtnMainNavRight.setOnClickListener { onClickCallback() }
        } else {
            binding.uiImageBtnMainNavRight.setOnClickListener(null)
            binding.uiImageBtnMainNavRight.setOnClickListener { }
        }
    }

    /*
        set the main right by image icon to map in text form
     */
    private fun setMainNavRightMapButton(text: String, onClickCallback: (() -> Unit)? = null){
        binding.uiImageBtnMainNavRight.visibility = View.GONE
        binding.uiImageBtnMainNavRightByText.visibility = View.VISIBLE
        with(binding){
            uiImageBtnMainNavRightByText.background = AppCompatResources.getDrawable(applicationContext, R.drawable.btn_mtr_map)
            uiImageBtnMainNavRightByText.text = text
            uiImageBtnMainNavRightByText.setTextColor(getColor(R.color.color_bottom_sheet_header_background_color))
            if (onClickCallback != null) {
                uiImageBtnMainNavRightByText.setOnClickListener(null)
                uiImageBtnMainNavRightByText.setOnClickListener { onClickCallback() }
            } else {
                uiImageBtnMainNavRightByText.setOnClickListener(null)
                uiImageBtnMainNavRightByText.setOnClickListener { }
            }
        }
    }

    fun updateLoadingView(isEnable: Boolean) {
        if (isEnable) {
            // Starts fully transparent before becoming visible, so it fades in rather than
            // flashing.
            binding.loadingView.alpha = 0f
            binding.loadingView.visibility = View.VISIBLE
            binding.loadingView.animate().alpha(1f).setDuration(500).start()
        } else {
            // Visibility is set to GONE only when the 500 ms fade ends, so the overlay stays
            // visible while it fades out.
            binding.loadingView.animate().alpha(0f).setDuration(500).withEndAction {
                binding.loadingView.visibility = View.GONE
            }

        }
    }
    // endregion

    // region Private Function
    private fun back() {
        // When disabled, the back press is swallowed entirely, because onBackPressed never calls
        // super.
        if (isBackstackEnable) {
            supportFragmentManager.beginTransaction().setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                android.R.animator.fade_in,
                android.R.animator.fade_out
            )
            findNavController(R.id.nav_host_fragment).popBackStack()
        }
    }

    // region Speech Recognizer
    fun startSpeechRecognizer(fragmentViewModel: BaseFragmentViewModel) {
        // Stored before launching so the result callback can hand the text back to the view model
        // that asked for it.
        this.speechRecognizerViewMode = fragmentViewModel
        viewModel.initSpeechRecognizer(textToSpeechEngine, startForResult)
        viewModel.displaySpeechRecognizer(LocaleUtil.getSpeechToTextLanguageCode(applicationContext))
    }
    // endregion
    // endregion
}
