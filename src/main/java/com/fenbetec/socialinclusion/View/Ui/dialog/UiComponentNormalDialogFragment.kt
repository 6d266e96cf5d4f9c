/*
 * Shows a modal popup with a title, a message, an optional cancel button and a confirm button.
 * onCreate blocks back-press and outside-touch closing and applies the popup style. onCreateView
 * inflates the layout, and initView fills in the texts and wires both buttons. Each button runs
 * its callback and then dismisses the dialog, so the buttons are the only way to close it.
 */
package com.fenbetec.socialinclusion.View.Ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

import com.fenbetec.socialinclusion.R

class UiComponentNormalDialogFragment(
    private val titleString:String,
    private val msgString:String,
    private val positiveString:String?,
    private val negativeString:String?,
    private val positiveCallback:()->Unit = {},
    private val negativeCallback:()->Unit = {},
    ) :  DialogFragment(){
    // The fragment manager rebuilds a shown dialog with no arguments after a rotation or a process
    // restore. Its texts and callbacks are gone then, so it closes itself (onCreate).
    constructor() : this("", "", null, null)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view= inflater.inflate(R.layout.ui_component_normal_popup, container, false)
        initView(view)
        return view
    }
    // Every lookup uses a safe call, so a null view or a missing id just skips that element
    // instead of throwing.
    private fun initView(view: View?){
        val title = view?.findViewById<TextView>(R.id.Popup_TextViewTitle)
        val detail = view?.findViewById<TextView>(R.id.Popup_DetailTextView)
        val cancelBtn=view?.findViewById<ConstraintLayout>(R.id.Popup_CancelBtn)
        val detailBtn = view?.findViewById<ConstraintLayout>(R.id.Popup_DetailBtn)
        val cancelBtnText = view?.findViewById<TextView>(R.id.Popup_CancelBtnTextView)
        val detailBtnText = view?.findViewById<TextView>(R.id.Popup_DetailBtnTextView)

        //Set msg & callback
        title?.text=this.titleString
        detail?.text=this.msgString
        // A null or empty negativeString hides the cancel button, so negativeCallback can never
        // fire. For example, null gives GONE and an empty label.
        cancelBtn?.visibility = if (this.negativeString.isNullOrEmpty()) View.GONE else View.VISIBLE
        cancelBtnText?.text=if (this.negativeString.isNullOrEmpty()) "" else this.negativeString
        // The confirm button is always shown. A null or empty positiveString falls back to the
        // confirm string resource.
        detailBtnText?.text=if (this.positiveString.isNullOrEmpty()) getString(R.string.booking_ramp_form_btn_confrim) else this.positiveString
        // The callback runs before dismiss, while the fragment is still attached.
        cancelBtn?.setOnClickListener{
            this.negativeCallback()
            this.dismiss()
        }
        detailBtn?.setOnClickListener{
            this.positiveCallback()
            this.dismiss()
        }

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the back key could close the dialog and neither callback would run.
        isCancelable=false
        setStyle(STYLE_NORMAL, R.style.NormalPopDialog)
        if (savedInstanceState != null) dismiss()
    }
}
