/*
 * Bottom sheet with camera, photo album and cancel buttons. The owner sets a callback with
 * setOnItemClickCallback. The camera and album buttons pass that callback their PicActionType and
 * then close the sheet. Cancel only closes it.
 */
package com.fenbetec.socialinclusion.View.Ui.Component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.View.Ui.BottomSheetFragment.BaseBottomSheetFragment
import com.fenbetec.socialinclusion.databinding.FragmentUiComponentPicSelectionBinding

class UiComponentPicSelectionBottomSheetFragment : BaseBottomSheetFragment() {
    /**
     * The default does nothing, so a tap before setOnItemClickCallback only closes the sheet.
     */
    private var onItemClickCallback : (type: PicActionType) -> Unit = {}

    private var _binding : FragmentUiComponentPicSelectionBinding? = null
    /**
     * Throws until onCreateView has set _binding. It is never reset to null here.
     */
    private val binding get() = _binding!!

    companion object {
        const val TAG = "PicSelectionBottomSheet"

        fun newInstance() = UiComponentPicSelectionBottomSheetFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built from it.
        setStyle(STYLE_NORMAL, R.style.SelectPicBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentUiComponentPicSelectionBinding.inflate(inflater,container,false)
        setupClickEvent()
        return binding.root
    }

    private fun setupClickEvent() {
        // The callback runs before dismiss, so the owner is handled while the sheet is still
        // attached.
        _binding?.uiSelectPicFragmentCameraButton?.setOnClickListener {
            onItemClickCallback.invoke(PicActionType.PicCamera)
            dismiss()
        }

        _binding?.uiSelectPicFragmentPhotoButton?.setOnClickListener {
            onItemClickCallback.invoke(PicActionType.PicPhotoAlbum)
            dismiss()
        }

        _binding?.uiSelectPicFragmentCancelButton?.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Replaces any earlier callback. It is a plain field, so a sheet that is recreated gets the
     * default no-op again.
     */
    fun setOnItemClickCallback( onItemClickCallback : (type: PicActionType) -> Unit ){
        this.onItemClickCallback = onItemClickCallback
    }
}
