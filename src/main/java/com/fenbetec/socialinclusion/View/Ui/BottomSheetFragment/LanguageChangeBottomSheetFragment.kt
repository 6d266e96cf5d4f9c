/*
 * Bottom sheet that lets the user pick English or Chinese, or cancel. onCreateView inflates the
 * binding, then onViewCreated wires the three click listeners. A language tap asks the host
 * BaseActivity to change the locale before the sheet dismisses itself.
 */
package com.fenbetec.socialinclusion.View.Ui.BottomSheetFragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenbetec.socialinclusion.Utils.LocaleUtil.Companion.LOCALE_CODE
import com.fenbetec.socialinclusion.View.Ui.Activity.BaseActivity
import com.fenbetec.socialinclusion.databinding.FragmentLanguageChangeBinding

class LanguageChangeBottomSheetFragment : BaseBottomSheetFragment() {
    companion object {
        const val TAG = "LanguageChangeBottomSheetFragment"

        fun newInstance(): LanguageChangeBottomSheetFragment {
            return LanguageChangeBottomSheetFragment()
        }
    }

    private var _binding: FragmentLanguageChangeBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLanguageChangeBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.initListener()
    }

    /**
     * Uses safe calls on _binding, so calling it before the view exists attaches no listeners
     * instead of throwing.
     */
    fun initListener() {
        this._binding?.uiViewLanguageEn?.setOnClickListener {
            Log.d(this.tag, "On click EN")
            languageChange(LOCALE_CODE.EN)
        }

        this._binding?.uiViewLanguageZh?.setOnClickListener {
            Log.d(this.tag, "On click ZH")
            languageChange(LOCALE_CODE.ZH)
        }

        this._binding?.uiViewCancel?.setOnClickListener {
            Log.d(this.tag, "on click cancel")
            this.dismiss()
        }
    }

    /**
     * The sheet is dismissed only after the host BaseActivity has handled the change; with any
     * other host nothing happens and the sheet stays open.
     */
    private fun languageChange(localeCode: LOCALE_CODE) {
        if (activity is BaseActivity) {
            (activity as BaseActivity).changeLanguage(localeCode)
            this.dismiss()
        }
    }
}
