/*
 * Shows contact information grouped into categories that come from a ContactFragmentViewModel,
 * with a one-, two- or three-tab bar to switch between categories. Once the base class has set up
 * its repositories, onActivityCreated builds the view model, asks it to prepare the categories,
 * then calls setUpTabBar and fills the list with the first category. Each tab click builds a fresh
 * list of that category's address, contact and website entries, gives the RecyclerView a new
 * ContactInformationRecyclerViewAdapter and restyles the tabs so the chosen one is highlighted.
 * The view binding exists only between onCreateView and onDestroyView, and every later view access
 * goes through a null-safe call on it.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Utils.AppAnalyticsUtil
import com.fenbetec.socialinclusion.Utils.EventType
import com.fenbetec.socialinclusion.View.Ui.Adapter.ContactInformationRecyclerViewAdapter
import com.fenbetec.socialinclusion.ViewModel.Fragment.ContactFragmentViewModel
import com.fenbetec.socialinclusion.ViewModel.Fragment.ContactFragmentViewModelFactory
import com.fenbetec.socialinclusion.databinding.FragmentContactBinding
import kotlinx.coroutines.launch

class ContactFragment : BaseFragment() {

    companion object {
        /**
         * Lives in the companion, so it is one empty Bundle created once and shared by every
         * instance of this fragment.
         */
        val bundle = bundleOf()
    }

    /**
     * Assigned only inside the initRepository callback; any read before that callback runs throws
     * UninitializedPropertyAccessException, which is why setUpTabBar is only called from within
     * it.
     */
    private lateinit var fragmentViewModel: ContactFragmentViewModel

    private var _binding: FragmentContactBinding? = null
    /**
     * Non-null view of _binding that throws if read before onCreateView or after onDestroyView, so
     * code that may run after the view is gone uses _binding?. instead.
     */
    private val binding get() = _binding!!
    /**
     * This fragment instance, handed to each adapter as its third argument.
     */
    private val fragment = this

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root view to
        // the container itself.
        _binding = FragmentContactBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Repositories and the view model are set up here rather than in onCreateView, so the
        // binding already exists when the callback below touches the views.
        super.onActivityCreated(savedInstanceState)
        //initialize repositories
        initRepository {
            //initialize viewmodel
            fragmentViewModel = ViewModelProvider(
                this, ContactFragmentViewModelFactory(
                    mtrTtpRepository!!, mtrAppRepository!!, localFileRepository!!, context!!
                )
            ).get(ContactFragmentViewModel::class.java)

            // The layout manager is set once; each tab click later swaps only the adapter and
            // keeps this vertical linear layout.
            _binding?.uiRecyclerViewContact?.layoutManager = LinearLayoutManager(requireContext())

            // Runs on the fragment's lifecycle scope, so the work is cancelled when the fragment
            // is destroyed. Steps run in order: setupRecyclerView first, so the tab bar and the
            // size check below both read contactCategories after it has finished.
            lifecycleScope.launch {
                fragmentViewModel.setupRecyclerView()
                setUpTabBar()
                // With no categories no adapter is set and the list stays empty. With one or more
                // categories the first one is shown before any tab is tapped, matching the left or
                // only tab.
                if (fragmentViewModel.contactCategories.size > 0) {
                    // Concatenates the first category's addresses, then contacts, then websites
                    // into one list of Any. For example, 1 address, 2 contacts and no websites
                    // give 3 items with the address first.
                    val dataList = arrayListOf<Any>()
                    dataList.addAll((fragmentViewModel.contactCategories[0]).address)
                    dataList.addAll((fragmentViewModel.contactCategories[0]).contact)
                    dataList.addAll((fragmentViewModel.contactCategories[0]).website)
                    _binding?.uiRecyclerViewContact?.adapter = ContactInformationRecyclerViewAdapter(
                        requireContext(),
                        dataList,
                        fragment
                    )
                }
            }

        }
        // The top bar setup runs right away, without waiting for initRepository or the coroutine,
        // so the title and back button appear even while the categories are still loading.
        setMainNavTopBar(requireContext().getString(R.string.setting_contact_us), true)
        // Both the left and right buttons log the same setting_contact_back event and pop the
        // navigation host back stack.
        setMainNavLeftBtn(requireContext(), R.drawable.ic_nav_back, true) {
            AppAnalyticsUtil.customEvent(EventType.setting_contact_back)
            navFragmentHostPopBack()
        }
        setMainNavRightBtn(requireContext(), R.drawable.ic_nav_back, false) {
            AppAnalyticsUtil.customEvent(EventType.setting_contact_back)
            navFragmentHostPopBack()
        }
        setObserver()
        setOnclickListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after they are destroyed; later
        // _binding?. calls then do nothing.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
    }

    fun setObserver() {

    }

    fun setOnclickListener() {

    }

    /**
     * Chooses the tab layout by the number of categories. Each case makes one tab container
     * visible, labels it with getGroupName for each category and wires click handlers. Any other
     * size, 0 or more than 3, matches no branch, so every tab container keeps the visibility it
     * has in the layout.
     */
    private fun setUpTabBar() {
        when (fragmentViewModel.contactCategories.size) {
            1 -> {
                // A single category needs no switching, so this branch sets only the label and
                // adds no click listener.
                _binding?.uiContactFragmentTab1?.visibility = View.VISIBLE
                _binding?.uiContactFragmentTab1Text?.text =
                    fragmentViewModel.contactCategories[0].getGroupName(requireContext())
            }
            2 -> {
                _binding?.uiContactFragmentTab2?.visibility = View.VISIBLE
                _binding?.uiContactFragmentTab2LeftText?.text =
                    fragmentViewModel.contactCategories[0].getGroupName(requireContext())
                _binding?.uiContactFragmentTab2RightText?.text =
                    fragmentViewModel.contactCategories[1].getGroupName(requireContext())

                // The handler reads contactCategories when it is clicked, not when it is set, so
                // it shows whatever the view model holds at click time.
                _binding?.uiContactFragmentTab2Left?.setOnClickListener {
                    AppAnalyticsUtil.customEvent(EventType.setting_contact_common)
                    // Same list as the first-category list in onActivityCreated: addresses, then
                    // contacts, then websites, in that order.
                    val dataList = arrayListOf<Any>()
                    dataList.addAll((fragmentViewModel.contactCategories[0]).address)
                    dataList.addAll((fragmentViewModel.contactCategories[0]).contact)
                    dataList.addAll((fragmentViewModel.contactCategories[0]).website)
                    // A new adapter is set on every click instead of updating the old one, so the
                    // list is rebuilt from scratch each time.
                    _binding?.uiRecyclerViewContact?.adapter = ContactInformationRecyclerViewAdapter(
                        requireContext(),
                        dataList,
                        fragment
                    )
                    // The chosen tab gets the blue background with white text and the other tab
                    // gets the white background with secondary_900 text. For example, tapping the
                    // right tab logs setting_contact_station, lists category 1 and swaps these
                    // styles.
                    _binding?.uiContactFragmentTab2Left?.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.btn_rounded_blue_tab_left)
                    _binding?.uiContactFragmentTab2LeftText?.setTextColor(
                        Color.WHITE
                    )
                    _binding?.uiContactFragmentTab2Right?.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.btn_rounded_white_tab_right)
                    _binding?.uiContactFragmentTab2RightText?.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_palette_secondary_900
                        )
                    )
                }

                // Mirror of the left handler for category index 1, with the blue and white
                // drawables swapped.
                _binding?.uiContactFragmentTab2Right?.setOnClickListener {
                    AppAnalyticsUtil.customEvent(EventType.setting_contact_station)
                    val dataList = arrayListOf<Any>()
                    dataList.addAll((fragmentViewModel.contactCategories[1]).address)
                    dataList.addAll((fragmentViewModel.contactCategories[1]).contact)
                    dataList.addAll((fragmentViewModel.contactCategories[1]).website)
                    _binding?.uiRecyclerViewContact?.adapter = ContactInformationRecyclerViewAdapter(
                        requireContext(),
                        dataList,
                        fragment
                    )
                    _binding?.uiContactFragmentTab2Left?.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.btn_rounded_white_tab_left)
                    _binding?.uiContactFragmentTab2LeftText?.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_palette_secondary_900
                        )
                    )
                    _binding?.uiContactFragmentTab2Right?.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.btn_rounded_blue_tab_right)
                    _binding?.uiContactFragmentTab2RightText?.setTextColor(
                        Color.WHITE
                    )
                }
            }

            // Three tabs map to indexes 0, 1 and 2: left, middle and right.
            3 -> {
                _binding?.uiContactFragmentTab3?.visibility = View.VISIBLE
                _binding?.uiContactFragmentTab3LeftText?.text =
                    fragmentViewModel.contactCategories[0].getGroupName(requireContext())
                _binding?.uiContactFragmentTab3MiddleText?.text =
                    fragmentViewModel.contactCategories[1].getGroupName(requireContext())
                _binding?.uiContactFragmentTab3RightText?.text =
                    fragmentViewModel.contactCategories[2].getGroupName(requireContext())

                // Each of the three handlers follows the two-tab pattern: it builds the chosen
                // category's list, sets a new adapter, then highlights its own tab and sets the
                // other two to white with secondary_900 text.
                _binding?.uiContactFragmentTab3Left?.setOnClickListener {
                    val dataList = arrayListOf<Any>()
                    dataList.addAll((fragmentViewModel.contactCategories[0]).address)
                    dataList.addAll((fragmentViewModel.contactCategories[0]).contact)
                    dataList.addAll((fragmentViewModel.contactCategories[0]).website)
                    _binding?.uiRecyclerViewContact?.adapter = ContactInformationRecyclerViewAdapter(
                        requireContext(),
                        dataList,
                        fragment
                    )
                    _binding?.uiContactFragmentTab3Left?.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.btn_rounded_blue_tab_left)
                    _binding?.uiContactFragmentTab3LeftText?.setTextColor(
                        Color.WHITE
                    )
                    _binding?.uiContactFragmentTab3Middle?.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.btn_rounded_white_tab_middle)
                    _binding?.uiContactFragmentTab3MiddleText?.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_palette_secondary_900
                        )
                    )
                    _binding?.uiContactFragmentTab3Right?.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.btn_rounded_white_tab_right)
                    _binding?.uiContactFragmentTab3RightText?.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_palette_secondary_900
                        )
                    )
                }

                // Uses the middle drawables, which have their own shape, so the middle tab keeps
                // its look between the rounded left and right tabs.
                _binding?.uiContactFragmentTab3Middle?.setOnClickListener {
                    val dataList = arrayListOf<Any>()
                    dataList.addAll((fragmentViewModel.contactCategories[1]).address)
                    dataList.addAll((fragmentViewModel.contactCategories[1]).contact)
                    dataList.addAll((fragmentViewModel.contactCategories[1]).website)
                    _binding?.uiRecyclerViewContact?.adapter = ContactInformationRecyclerViewAdapter(
                        requireContext(),
                        dataList,
                        fragment
                    )
                    _binding?.uiContactFragmentTab3Left?.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.btn_rounded_white_tab_left)
                    _binding?.uiContactFragmentTab3LeftText?.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_palette_secondary_900
                        )
                    )
                    _binding?.uiContactFragmentTab3Middle?.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.btn_rounded_blue_tab_middle)
                    _binding?.uiContactFragmentTab3MiddleText?.setTextColor(
                        Color.WHITE
                    )
                    _binding?.uiContactFragmentTab3Right?.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.btn_rounded_white_tab_right)
                    _binding?.uiContactFragmentTab3RightText?.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_palette_secondary_900
                        )
                    )
                }

                // Shows category index 2. The right tab becomes blue while the left and middle
                // tabs are reset to white.
                _binding?.uiContactFragmentTab3Right?.setOnClickListener {
                    val dataList = arrayListOf<Any>()
                    dataList.addAll((fragmentViewModel.contactCategories[2]).address)
                    dataList.addAll((fragmentViewModel.contactCategories[2]).contact)
                    dataList.addAll((fragmentViewModel.contactCategories[2]).website)
                    _binding?.uiRecyclerViewContact?.adapter = ContactInformationRecyclerViewAdapter(
                        requireContext(),
                        dataList,
                        fragment
                    )
                    _binding?.uiContactFragmentTab3Left?.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.btn_rounded_white_tab_left)
                    _binding?.uiContactFragmentTab3LeftText?.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_palette_secondary_900
                        )
                    )
                    _binding?.uiContactFragmentTab3Middle?.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.btn_rounded_white_tab_middle)
                    _binding?.uiContactFragmentTab3MiddleText?.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_palette_secondary_900
                        )
                    )
                    _binding?.uiContactFragmentTab3Right?.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.btn_rounded_blue_tab_right)
                    _binding?.uiContactFragmentTab3RightText?.setTextColor(
                        Color.WHITE
                    )
                }
            }

        }
    }
}
