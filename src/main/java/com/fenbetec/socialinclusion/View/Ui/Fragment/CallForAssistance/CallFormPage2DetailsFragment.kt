/*
 * Runs the second page of the call-for-assistance form, where the user gives either a location or
 * pictures before moving on. A location arrives as JSON text through the view model's location
 * LiveData and switches the page into location mode. Pictures from the camera or album go through
 * the editor and arrive through the view model's bitmap LiveData into bitmapList, which is drawn
 * in two square tiles. The mode in selectedUiMode decides what Next hands to parent and where
 * navBack goes. Setup waits for initRepository's callback, since every observer needs the view
 * model created inside it.
 */
package com.fenbetec.socialinclusion.View.Ui.Fragment.CallForAssistance

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout

import androidx.lifecycle.ViewModelProvider

import com.google.gson.Gson
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.LocationType
import com.fenbetec.socialinclusion.Utils.AppAnalyticsUtil
import com.fenbetec.socialinclusion.Utils.AppApiUtil
import com.fenbetec.socialinclusion.Utils.DrawableUtil
import com.fenbetec.socialinclusion.Utils.EventType
import com.fenbetec.socialinclusion.Utils.FileUtil
import com.fenbetec.socialinclusion.Utils.LogUtil
import com.fenbetec.socialinclusion.View.Ui.Activity.AlbumTransitionActivity
import com.fenbetec.socialinclusion.View.Ui.Activity.BaseActivity
import com.fenbetec.socialinclusion.View.Ui.Activity.MainActivity
import com.fenbetec.socialinclusion.View.Ui.BottomSheetFragment.MainBottomSheetFragment
import com.fenbetec.socialinclusion.View.Ui.Component.PicActionType
import com.fenbetec.socialinclusion.View.Ui.Fragment.PictureEditFragment
import com.fenbetec.socialinclusion.View.Ui.dialog.AlertDialogFragment
import com.fenbetec.socialinclusion.ViewModel.Fragment.BookingRamp.CallForAssistanceBaseFragmentViewModel
import com.fenbetec.socialinclusion.ViewModel.Fragment.BookingRamp.CallForAssistanceBaseFragmentViewModelFactory

/**
 * Passes the landing fragment's getInstance and the Page2Details type to the base constructor;
 * parent, initRepository, fragmentNavigationAction and the location bottom sheet call are not
 * defined in this class.
 */
class CallFormPage2DetailsFragment: CallFormPageBaseFragment(CallForAssistanceLandingFragment.getInstance, CallFormFormPageType.Page2Details) {
    /**
     * Null between onDestroyView and the next onCreateView; the binding getter throws if it is
     * used in that gap, which is why some lines below go through _binding with safe calls.
     */
    private var _binding: com.fenbetec.socialinclusion.databinding.FragmentCallFormPage2DetailsBinding? = null
    private val binding get() = _binding!!
    private lateinit var viewModel: CallForAssistanceBaseFragmentViewModel
    /**
     * Raw JSON of the chosen location, set in updateSelectedLocationText and cleared in
     * initSelectedLocation; when it is non-empty, Next sends it instead of the pictures.
     */
    private var selectedLocation: String? = null
    /**
     * Cached tile size; non-null means the current view's tiles are already sized, so it is
     * cleared with the view.
     */
    private var layoutParams: RelativeLayout.LayoutParams? = null
    /**
     * Read by navBack to choose between leaving the page and stepping back to the empty state.
     */
    private var selectedUiMode = UiMode.SelectedEmpty
    /**
     * Held by the fragment, not the view, so pictures outlive a view rebuilt after the editor or
     * viewer; entry 0 fills the first tile and entry 1 the second.
     */
    private val bitmapList = ArrayList<PictureEditFragment.BitmapInfo>()
    /**
     * -1 means no picture is open in the viewer; otherwise it is the entry a null bitmap value
     * will remove.
     */
    private var currentImageIndex = -1
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = com.fenbetec.socialinclusion.databinding.FragmentCallFormPage2DetailsBinding.inflate(inflater, container, false)
        // The view model and every observer are set up only in this callback.
        // initAlbumCallListener comes after initUi and initSelectedLocation so that kept pictures
        // are drawn over the empty state those two set.
        initRepository({
            viewModel = ViewModelProvider(this, CallForAssistanceBaseFragmentViewModelFactory(requireContext()))[CallForAssistanceBaseFragmentViewModel::class.java]
            initUi()
            initEventListener()
            initSelectedLocation()
            initAlbumSelectCallback()
            initAlbumCallListener()
        })
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so that showAlbumRl sizes the tiles of the next view instead of keeping the old
        // one's.
        layoutParams = null
        _binding = null
    }

    private fun initUi() {
        updateUiMode(UiMode.SelectedEmpty)
    }

    private fun initEventListener() {
        binding.CallFormPage2CameraBtn.setOnClickListener {
            // Every handler on this page returns early when isClickAllowed returns false.
            if (!AppApiUtil.isClickAllowed(it)) return@setOnClickListener
            AppAnalyticsUtil.customEvent(EventType.cfa_takephoto)
            openCamera()
        }
        binding.CallFormPage2AlbumBtn.setOnClickListener {
            if (!AppApiUtil.isClickAllowed(it)) return@setOnClickListener
            AppAnalyticsUtil.customEvent(EventType.cfa_choosephoto)
            openAlbum()
        }
        binding.CallFormPage2LocationBtn.setOnClickListener {
            if (!AppApiUtil.isClickAllowed(it)) return@setOnClickListener
            AppAnalyticsUtil.customEvent(EventType.cfa_chooselocation)
            locationPreview()
        }
        // A location wins over pictures. If there is neither, the tap does nothing. Each picture
        // must carry a uri, or the !! throws.
        binding.CallFormPage2BtnNext.setOnClickListener {
            if (!AppApiUtil.isClickAllowed(it)) return@setOnClickListener
            AppAnalyticsUtil.customEvent(EventType.cfa_location)
            if (!selectedLocation.isNullOrEmpty()) {
                parent?.updatePage2Data(selectedLocation!!)
                parent?.viewPagerNextPage()
            } else if (bitmapList.size > 0) {
                val bitmapUrlList = ArrayList<Uri>()
                for (info in bitmapList) {
                    bitmapUrlList.add(info.uri!!)
                }
                parent?.updatePage2Data(bitmapUrlList)
                parent?.viewPagerNextPage()
            }
        }
        binding.CallFormPage2SelectedLocationContainer.setOnClickListener {
            if (!AppApiUtil.isClickAllowed(it)) return@setOnClickListener
            locationPreview()
        }
        // Frees the bitmap, then removes the entry, so with two pictures the second moves into the
        // first tile when the page is redrawn.
        binding.selectImageFirstDelete.setOnClickListener {
            if (!AppApiUtil.isClickAllowed(it)) return@setOnClickListener
            recycleBitmap(0)
            operateAlbumImage()
        }
        binding.selectImageSecondDelete.setOnClickListener {
            if (!AppApiUtil.isClickAllowed(it)) return@setOnClickListener
            recycleBitmap(1)
            operateAlbumImage()
        }
        // A filled tile opens the viewer; an empty one opens the camera-or-album choice.
        binding.selectImageFirstImage.setOnClickListener {
            if (!AppApiUtil.isClickAllowed(it)) return@setOnClickListener
            if (bitmapList.size != 0){
                if (bitmapList[0].bitmap != null ) {
                    toImageViewPage(0)
                }else{
                    showPicSelectDialog()
                }
            }else{
                showPicSelectDialog()
            }
        }
        binding.selectImageSecondImage.setOnClickListener {
            if (!AppApiUtil.isClickAllowed(it)) return@setOnClickListener
            if (bitmapList.size != 0){
                // The size check is needed because with one picture the second tile shows only the
                // frame placeholder.
                if (bitmapList.size > 1 && bitmapList[1].bitmap != null) {
                    toImageViewPage(1)
                }else{
                    showPicSelectDialog()
                }
            }else{
                showPicSelectDialog()
            }
        }
    }

    /**
     * Asks for camera permission first. Below Android Q it also needs storage permission before
     * the camera page opens; on Q and later, camera permission alone is enough. Each denial shows
     * its own dialog.
     */
    private fun openCamera() {
        (activity as BaseActivity).requestRationalePermissions(
            requireContext(),
            BaseActivity.Companion.permissionType.CAMERA,
            granted = {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    (activity as BaseActivity).requestRationalePermissions(
                        requireContext(), BaseActivity.Companion.permissionType.WRITE_EXTERNAL_STORAGE,
                        granted = {
                            fragmentNavigationAction(R.id.cameraFragment)
                        }, denied = {
                            showFilePermissionDialog()
                        }
                    )
                } else {
                    fragmentNavigationAction(R.id.cameraFragment)
                }
            },
            denied = {
                showCameraPermissionDialog()
            })
    }

    private fun showCameraPermissionDialog() {
        // The lambda given to the dialog calls goToSetting.
        val alertDialog = AlertDialogFragment(AlertDialogFragment.AlertDialogType.CAMERA_ACCESS,
            {
                goToSetting()
            })
        alertDialog.show(requireActivity().supportFragmentManager, "")
    }
    private fun goToSetting() {
        // Opens the system details screen for this app's package, where a denied permission can be
        // granted by hand.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", requireActivity().packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    private fun showPicSelectDialog(){
        // If MainActivity.self is null, no choice is shown; choices other than camera and album
        // are ignored.
        MainActivity.self?.displayPicSelections { picActionType ->
            when (picActionType) {
                PicActionType.PicCamera -> {
                    openCamera()
                }
                PicActionType.PicPhotoAlbum -> {
                    openAlbum()
                }
                else -> Unit
            }
        }
    }

    private fun openAlbum() {
        // Storage permission is asked only below Android Q; both branches start
        // AlbumTransitionActivity with ActionFormCallPage2 under ActionFormType.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            (activity as BaseActivity).requestRationalePermissions(
                requireContext(), BaseActivity.Companion.permissionType.WRITE_EXTERNAL_STORAGE,
                granted = {
                    val intent = Intent(activity, AlbumTransitionActivity::class.java)
                    intent.putExtra("ActionFormType", "ActionFormCallPage2")
                    startActivity(intent)
                }, denied = {
                    showFilePermissionDialog()
                }
            )
        } else {
            val intent = Intent(activity, AlbumTransitionActivity::class.java)
            intent.putExtra("ActionFormType", "ActionFormCallPage2")
            startActivity(intent)
        }

    }

    /**
     * Same pattern as the camera dialog, with the album-access text.
     */
    fun showFilePermissionDialog() {
        val alertDialog = AlertDialogFragment(AlertDialogFragment.AlertDialogType.PHOTO_ALBUM_ACCESS,
            {
                goToSetting()
            })
        alertDialog.show(requireActivity().supportFragmentManager, "")
    }

    private fun toImageViewPage(index :Int){
        // Kept so that a later null bitmap value removes the picture shown in the viewer.
        currentImageIndex = index
        val bundle = Bundle()
        // The BitmapInfo goes to the viewer whole, serialized under the key "data".
        bundle.putSerializable("data" , bitmapList[index])
        fragmentNavigationAction(R.id.picture_image_show,bundle)
        // These four handlers replace the ones set in initEventListener. The two delete handlers
        // here remove the entry without calling recycleBitmap.
        binding.selectImageFirstDelete.setOnClickListener {
            if (!AppApiUtil.isClickAllowed(it)) return@setOnClickListener
            bitmapList.removeAt(0)
            operateAlbumImage()
        }
        binding.selectImageSecondDelete.setOnClickListener {
            if (!AppApiUtil.isClickAllowed(it)) return@setOnClickListener
            bitmapList.removeAt(1)
            operateAlbumImage()
        }
        binding.selectImageFirstImage.setOnClickListener {
            if (!AppApiUtil.isClickAllowed(it)) return@setOnClickListener
            if (bitmapList.size != 0){
                if (bitmapList[0].bitmap != null ) {
                    toImageViewPage(0)
                }else{
                    showPicSelectDialog()
                }
            }else{
                showPicSelectDialog()
            }
        }
        binding.selectImageSecondImage.setOnClickListener {
            if (!AppApiUtil.isClickAllowed(it)) return@setOnClickListener
            if (bitmapList.size != 0){
                if (bitmapList.size > 1 && bitmapList[1].bitmap != null) {
                    toImageViewPage(1)
                }else{
                    showPicSelectDialog()
                }
            }else{
                showPicSelectDialog()
            }
        }
    }

    private fun initSelectedLocation() {
        // A non-empty string switches to location mode. A null or empty string switches back to
        // the empty state, unless pictures were taken.
        viewModel.locationStringLiveData.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                updateSelectedLocationText(it)
                updateUiMode(UiMode.SelectedLocation)
                changeSubTitleTip(UiMode.SelectedLocation)
            } else if (bitmapList.isEmpty()) {
                updateUiMode(UiMode.SelectedEmpty)
                changeSubTitleTip(UiMode.SelectedEmpty)
            }


        }
        // Clears the kept location and asks the view model to reset its location value; navBack
        // uses this path to leave location mode.
        selectedLocation = null
        viewModel.initLocationStringValue()
    }

    /**
     * Text and content description are set to the same string, so screen readers announce the
     * current instruction; modes other than these three change nothing.
     */
    private fun changeSubTitleTip(type: UiMode){
        LogUtil.e("changeSubTitleTip" , type.toString())
        when(type){
            UiMode.SelectedEmpty ->{
                binding.CallFormPage2TextViewSubTitle.text = getString(R.string.call_form_page_2_title)
                binding.CallFormPage2TextViewSubTitle.contentDescription = getString(R.string.call_form_page_2_title)
            }

            UiMode.SelectedLocation ->{
                binding.CallFormPage2TextViewSubTitle.text = getString(R.string.select_location_sub_title)
                binding.CallFormPage2TextViewSubTitle.contentDescription = getString(R.string.select_location_sub_title)
            }

            UiMode.SelectPicture ->{
                binding.CallFormPage2TextViewSubTitle.text = getString(R.string.select_picture_sub_title)
                binding.CallFormPage2TextViewSubTitle.contentDescription = getString(R.string.select_picture_sub_title)
            }
            else ->{

            }
        }
    }
    /**
     * Held by the fragment, so it stays true across rebuilt views and the lifecycle-wide observer
     * below is added once.
     */
    private var isAlbumObserved = false

    private fun initAlbumCallListener() {
        // The view is made again after the editor and the viewer: the pictures taken are drawn again.
        if (bitmapList.isNotEmpty()) {
            showAlbumRl()
            selectedUiMode = UiMode.SelectPicture
            operateAlbumImage()
            changeSubTitleTip(UiMode.SelectPicture)
        }
        // Observed for the page's life, not its view's, so each picture and each removal comes once.
        if (isAlbumObserved) return
        isAlbumObserved = true
        viewModel.localBitmapLiveData.observe(this) {
            // A non-null value is a new picture: it is added and the tiles are redrawn in picture
            // mode. A null value removes the picture open in the viewer, or is ignored when none
            // is open. Example: with two pictures and the second open, currentImageIndex is 1, so
            // removeAt(1) leaves one picture and the second tile shows the frame again.
            if (it != null){
                bitmapList.add(it)
                showAlbumRl()
                selectedUiMode = UiMode.SelectPicture
                operateAlbumImage()
                changeSubTitleTip(UiMode.SelectPicture)
            }else{
                if (currentImageIndex != -1){
                    bitmapList.removeAt(currentImageIndex)
                    currentImageIndex = -1
                    operateAlbumImage()
                }
            }
        }
    }

    private fun locationPreview() {
        // Opens the location bottom sheet titled with the now_location string.
        val title = getString(R.string.now_location)
        displayCallForAssistanceLocationSelectionBottomSheet(MainBottomSheetFragment.createBundle(title))
    }
    private fun updateSelectedLocationText(locationText: String) {
        // The raw JSON is kept as is for Next, and only parsed into a LocationType to get the
        // display text for the label and its content description.
        selectedLocation = locationText
        val locationType = Gson().fromJson(locationText, LocationType::class.java)
        binding.CallFormPage2SelectedLocationTextView.text = locationType.getContent(requireContext())
        binding.CallFormPage2SelectedLocationTextView.contentDescription = locationType.getContent(requireContext())
    }
    private fun initAlbumSelectCallback(){
        // A non-null uri opens the picture editor with the uri's text under "path".
        viewModel.albumUriLiveData.observe(viewLifecycleOwner){
            if (it != null){
                val bundle = Bundle()
                bundle.putString("path", it.toString())
                // Taken once: this page's view comes back after the editor and must not reopen it.
                viewModel.initBitmapUriValue()
                fragmentNavigationAction(R.id.pictureEditFragment, bundle)
            }
        }
    }
    private fun showAlbumRl() {
        // Returns early if the container is already visible, so sizing runs at most once per shown
        // container.
        if (binding.CallFormPage2AlbumContainer.getVisibility() == View.VISIBLE) return
        binding.CallFormPage2AlbumContainer.setVisibility(View.VISIBLE)
        if (layoutParams == null) {
            val mcontext = requireContext();
            val mWindowManager =
                mcontext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val screenWidth = mWindowManager.getDefaultDisplay().getWidth()
            // Two square tiles side by side, sharing the width left after 48dp of margins
            val singleWidth =
                (screenWidth - DrawableUtil.dpToPx(48, context!!)) / 2
            layoutParams = RelativeLayout.LayoutParams(
                singleWidth, singleWidth
            )
            binding.selectImageFirstRl.setLayoutParams(layoutParams)
            val layoutParams2 =
                RelativeLayout.LayoutParams(singleWidth, singleWidth)
            // The second tile is pinned to the right edge, so any space left over falls between
            // the two tiles.
            layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            binding.selectImageSecondRl.setLayoutParams(layoutParams2)
        }
    }
    /**
     * Returns the page to its empty state. It frees every bitmap, empties the list, and resets the
     * view model's picture and uri values. It then hides the tiles and Next and shows the camera,
     * album and location buttons again.
     */
    private fun resetAlbumImage(){
        selectedUiMode = UiMode.SelectedEmpty
        changeSubTitleTip(UiMode.SelectedEmpty)
        currentImageIndex = -1
        recycleBitmap(-1)
        bitmapList.clear()
        viewModel.initLocalBitmapValue()
        viewModel.initBitmapUriValue()
        binding.CallFormPage2AlbumContainer.setVisibility(View.GONE)
        binding.CallFormPage2LocationBtn.setVisibility(View.VISIBLE)
        binding.CallFormPage2OrContainer.setVisibility(View.VISIBLE)
        binding.CallFormPage2CameraBtn.visibility = View.VISIBLE
        binding.CallFormPage2AlbumBtn.visibility = View.VISIBLE
        binding.CallFormPage2OrContainer.visibility = View.VISIBLE
        binding.CallFormPage2BtnNext.setVisibility(View.GONE)
        binding.selectImageFirstImage.setImageBitmap(null)
        binding.selectImageSecondImage.setImageBitmap(null)
        binding.selectImageSecondImage.setBackgroundDrawable(null)
    }
    /**
     * Redraws the page for the number of pictures held. Zero ends in resetAlbumImage, so the
     * visibilities set just before it are overwritten. One shows the picture in the first tile and
     * the frame placeholder in the second, without its delete button. Two fills both tiles. In
     * both the one and two cases, Next is shown and the camera and album buttons end hidden,
     * because the tiles take over adding pictures. A size above two matches no branch and changes
     * nothing.
     */
    private fun operateAlbumImage(){
        when(bitmapList.size){
            0->{
                binding.CallFormPage2AlbumContainer.setVisibility(View.GONE)
                binding.CallFormPage2BtnNext.setVisibility(View.VISIBLE)
                binding.CallFormPage2LocationBtn.setVisibility(View.GONE)
                binding.CallFormPage2OrContainer.setVisibility(View.GONE)
                binding.CallFormPage2CameraBtn.visibility = View.VISIBLE
                binding.CallFormPage2AlbumBtn.visibility = View.VISIBLE
                binding.CallFormPage2BtnNext.setBackground(resources.getDrawable(R.drawable.btn_rounded_normal_grey))
                resetAlbumImage()
            }

            1->{
                binding.selectImageSecondRl.setVisibility(View.VISIBLE)
                binding.selectImageSecondDelete.setVisibility(View.GONE)
                binding.selectImageSecondImage.setImageResource(R.drawable.icon_frame)
                binding.selectImageFirstImage.setImageBitmap(bitmapList[0].bitmap)
                binding.CallFormPage2AlbumContainer.setVisibility(View.VISIBLE)
                binding.CallFormPage2BtnNext.setVisibility(View.VISIBLE)
                binding.CallFormPage2LocationBtn.setVisibility(View.GONE)
                binding.CallFormPage2OrContainer.setVisibility(View.GONE)
                binding.CallFormPage2CameraBtn.visibility = View.VISIBLE
                binding.CallFormPage2AlbumBtn.visibility = View.VISIBLE
                binding.CallFormPage2BtnNext.setBackground(resources.getDrawable(R.drawable.btn_rounded_deep_blue))
                _binding?.CallFormPage2CameraBtn?.visibility = View.GONE
                _binding?.CallFormPage2AlbumBtn?.visibility = View.GONE
            }

            2->{
                binding.selectImageSecondRl.setVisibility(View.VISIBLE)
                binding.selectImageSecondDelete.setVisibility(View.VISIBLE)
                binding.selectImageFirstImage.setImageBitmap(bitmapList[0].bitmap)
                binding.selectImageSecondImage.setImageBitmap(bitmapList[1].bitmap)
                binding.CallFormPage2AlbumContainer.setVisibility(View.VISIBLE)
                binding.CallFormPage2BtnNext.setVisibility(View.VISIBLE)
                binding.CallFormPage2LocationBtn.setVisibility(View.GONE)
                binding.CallFormPage2OrContainer.setVisibility(View.GONE)
                binding.CallFormPage2CameraBtn.visibility = View.GONE
                binding.CallFormPage2AlbumBtn.visibility = View.GONE
                _binding?.CallFormPage2CameraBtn?.visibility = View.GONE
                _binding?.CallFormPage2AlbumBtn?.visibility = View.GONE
            }
        }
    }
    /**
     * Only the empty and location modes change views here; SelectPicture is only stored, since
     * operateAlbumImage draws that state.
     */
    private fun updateUiMode(mode: UiMode) {
        selectedUiMode = mode
        when (mode) {
            UiMode.SelectedEmpty -> {
                binding.CallFormPage2SelectedLocationContainer.setVisibility(View.GONE)
                binding.CallFormPage2BtnNext.setVisibility(View.GONE)
                binding.CallFormPage2BtnContainer.setVisibility(View.VISIBLE)
            }
            UiMode.SelectedLocation -> {
                binding.CallFormPage2SelectedLocationContainer.setVisibility(View.VISIBLE)
                binding.CallFormPage2BtnNext.setVisibility(View.VISIBLE)
                binding.CallFormPage2BtnContainer.setVisibility(View.GONE)
            }
            else ->{

            }
        }
    }
    /**
     * Back handling for this page: only the empty state calls gotoPrevPage to leave it. Location
     * and picture modes return to the empty state and stay on this page.
     */
    fun navBack(gotoPrevPage: () -> Unit) {
        when(selectedUiMode){
            UiMode.SelectedEmpty -> {
                gotoPrevPage()
            }
            UiMode.SelectedLocation -> {
                initSelectedLocation()
            }
            UiMode.SelectPicture ->{
                resetAlbumImage()
            }
            else ->{

            }
        }
    }

    /**
     * -1 frees and removes every entry; any other index must be inside the list, or removeAt
     * throws.
     */
    private fun recycleBitmap(index: Int){
        if (index == -1){
            for (info in bitmapList) {
                FileUtil.recycleBitmap(info.bitmap)
            }
            bitmapList.clear()
        }else{
            FileUtil.recycleBitmap(bitmapList[index].bitmap)
            bitmapList.removeAt(index)
        }
    }
    /**
     * Resets the location, picture and uri values the view model holds when the fragment itself
     * ends, not just its view.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.initLocationStringValue()
        viewModel.initLocalBitmapValue()
        viewModel.initBitmapUriValue()
    }
    companion object {
        var dismiss : () -> Unit = {}
    }
}
