/*
 * Inflates a test layout and wires its button2. On click, the button builds a sample chat-message
 * response with an empty detail list, serializes it to JSON with Gson and puts the JSON into a new
 * Bundle under the key HISTORYTAG.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.CallForAssistance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.gson.Gson
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.CallForAssistanceChatMsgDetailResponseData
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.CallForAssistanceChatMsgResponseData
import com.fenbetec.socialinclusion.View.Ui.Fragment.BaseFragment
import com.fenbetec.socialinclusion.databinding.FragmentTestNavBinding

class TestFragment : BaseFragment() {
    private var _binding: FragmentTestNavBinding? = null
    /**
     * Non-null view of _binding, which throws if it is read before onCreateView sets it.
     */
    private val binding: FragmentTestNavBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToParent is false because the fragment framework adds the returned view to
        // container itself.
        _binding = FragmentTestNavBinding.inflate(inflater, container, false)
        _binding?.button2?.setOnClickListener {
            val test = CallForAssistanceChatMsgResponseData("10","1",java.util.ArrayList<CallForAssistanceChatMsgDetailResponseData>())
            Bundle().putString(
                "HISTORYTAG",
                Gson().toJson(test)
            )
        }

        return binding.root
    }

}
