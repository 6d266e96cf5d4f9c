/*
 * Opens the system image picker when first created, passes the picked image's URI to a view model,
 * and then closes itself. The string extra under ActionFormType picks the receiver: ActionFormChat
 * sends it to the chat view model, and any other value, or none, sends it to the base view model.
 */
package com.fenbetec.socialinclusion.View.Ui.Activity

import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore

import androidx.appcompat.app.AppCompatActivity

import com.fenbetec.socialinclusion.ViewModel.Fragment.BookingRamp.CallForAssistanceBaseFragmentViewModel
import com.fenbetec.socialinclusion.ViewModel.Fragment.CallForAssistance.CallForAssistanceChatFragmentViewModel

class AlbumTransitionActivity: AppCompatActivity() {
    companion object {
        const val ActionFormType = "ActionFormType"
        const val ActionFormCallPage2 = "ActionFormCallPage2"
        const val ActionFormChat = "ActionFormChat"
    }

    var currentActionFormType: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentActionFormType = intent.getStringExtra(ActionFormType)
        // A non-null bundle means the activity is being recreated, so the picker is not launched a
        // second time.
        if (savedInstanceState == null) {
            startAlbum()
        }
    }

    private fun startAlbum() {
        val intent = Intent(Intent.ACTION_PICK, null)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        startActivityForResult(intent, 0x05)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On cancel or failure nothing is posted. Either way the activity finishes below.
        if (resultCode == RESULT_OK) {
            data?.let {
                if (currentActionFormType == ActionFormChat) {
                    CallForAssistanceChatFragmentViewModel.localAlbumUriMutableLiveData.postValue(data.data)
                } else {
                    CallForAssistanceBaseFragmentViewModel.localAlbumUriMutableLiveData.postValue(data.data)
                }
            }
        }
        finish()
    }
}
