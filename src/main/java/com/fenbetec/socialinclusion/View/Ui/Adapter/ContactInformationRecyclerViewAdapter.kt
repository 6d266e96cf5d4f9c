/*
 * Binds a mixed list of contact-us entries into one reusable row layout, picking the rendering by
 * the runtime type of each element: phone contact, address or website. Each branch fills the
 * shared name text, icon, divider and sub-contact views and sets its own click action. That action
 * either opens the dialer or asks the owning ContactFragment to show a web view bottom sheet.
 * Because holders are recycled, every branch resets the background, visibility and click listener
 * that an earlier binding may have changed. Icons load off the main thread through an AsyncTask
 * that tags the target ImageView, so a late result from an earlier binding is dropped.
 */
package com.fenbetec.socialinclusion.View.Ui.Adapter

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.AsyncTask
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.Model.MtrAppApi.MtrAppContentContactUsAddress
import com.fenbetec.socialinclusion.Services.Model.MtrAppApi.MtrAppContentContactUsContact
import com.fenbetec.socialinclusion.Services.Model.MtrAppApi.MtrAppContentContactUsSubContact
import com.fenbetec.socialinclusion.Services.Model.MtrAppApi.MtrAppContentContactUsWebsite
import com.fenbetec.socialinclusion.View.Ui.BottomSheetFragment.MainBottomSheetFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.ContactFragment
import com.fenbetec.socialinclusion.View.Ui.Fragment.WebViewDataType

import java.net.URL

/**
 * The fragment is handed to every holder on bind, so click actions can start intents and open
 * bottom sheets through it.
 */
class ContactInformationRecyclerViewAdapter(mContext: Context, val list: List<Any>, val fragment: ContactFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val context = mContext
    private var data = list

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_view_contact_item, parent, false)
        return ContactInformationViewHolder(view, context)
    }

    override fun getItemCount(): Int {
        // Logs on every call, and RecyclerView may ask for the count many times per layout pass.
        Log.d("STATION_LISTING", "LINE: " + data.size)
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val contactInformation = data[position]
        (holder as ContactInformationViewHolder).bind(data[position], position, fragment)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * The context is kept only so the model getName calls can be given one.
     */
    class ContactInformationViewHolder(itemView: View, context: Context) : RecyclerView.ViewHolder(itemView) {

        val context = context
        private val contactView: LinearLayout = itemView.findViewById(R.id.uiContactRecyclerViewItem_ContactView)
        private val lineTextView: TextView = itemView.findViewById(R.id.uiContactRecyclerViewItem_Text)
        private val iconView: ImageView = itemView.findViewById(R.id.uiContactRecyclerViewItem_Icon)
        private val dividerView: LinearLayout = itemView.findViewById(R.id.uiContactRecyclerViewItem_SubContactDivider)
        private val subContactTextView: TextView = itemView.findViewById(R.id.uiContactRecyclerViewItem_SubContactText)
        /**
         * Captured once when the holder is created. Contact and address rows restore it after this
         * holder was used for a website row, which swaps in station_line.
         */
        private val defaultBackground = contactView.background

        fun bind(
            data: Any,
            position: Int,
            fragment: ContactFragment
        ) {
            // Set information to view
            if (data is MtrAppContentContactUsContact) {
                val contactInformation: MtrAppContentContactUsContact = data
                // Each bind starts a new download that re-tags iconView, so a download still
                // running for this holder's previous item cannot overwrite the new icon.
                DownloadImageFromInternet(iconView).execute(contactInformation.icon)

                lineTextView.text = "${contactInformation.getName(context)}\n${contactInformation.tel}"
                contactView.background = defaultBackground
                dividerView.visibility = View.GONE
                subContactTextView.visibility = View.GONE

                // With sub-contacts, the row shows only the parent name and the numbers move to
                // the sub-contact block.
                if (!contactInformation.subContact.isEmpty()) {
                    // Only the name here, the sub-contacts' numbers are listed in the block below
                    lineTextView.text = "${contactInformation.getName(context)}"
                    // Removes any dialer listener left by an earlier binding, so tapping the row
                    // itself does nothing and only the sub-contact text reacts.
                    itemView.setOnClickListener(null)

                    // Show information
                    dividerView.visibility = View.VISIBLE
                    subContactTextView.visibility = View.VISIBLE
                    var subContactInformationText = ""
                    // Entries are joined without a leading newline. For example, sub-contacts
                    // A/111 and B/222 give "A\n111\nB\n222".
                    for (contact in contactInformation.subContact) {
                        if (subContactInformationText != "") {
                            subContactInformationText += "\n${contact.getName(context)}\n${contact.tel}"
                        } else {
                            subContactInformationText += "${contact.getName(context)}\n${contact.tel}"
                        }
                    }
                    subContactTextView.text = subContactInformationText
                    // Add on click listener to `subContact` only (Simulate a button)
                    subContactTextView.setOnClickListener {
                        val intent = Intent(Intent.ACTION_DIAL).apply {
                            // Dials the first sub-contact's number even when several are listed.
                            this.data = Uri.parse("tel:${contactInformation.subContact[0].tel}")
                        }
                        fragment.startActivity(intent)
                    }

                } else {
                    // Without sub-contacts, the whole row opens the dialer prefilled with the
                    // contact's own number.
                    itemView.setOnClickListener {
                        val intent = Intent(Intent.ACTION_DIAL).apply {
                            this.data = Uri.parse("tel:${contactInformation.tel}")
                        }
                        fragment.startActivity(intent)
                    }
                }
            }
            if (data is MtrAppContentContactUsAddress) {
                val contactInformation: MtrAppContentContactUsAddress = data
                contactView.background = defaultBackground
                dividerView.visibility = View.GONE
                subContactTextView.visibility = View.GONE
                DownloadImageFromInternet(iconView).execute(contactInformation.icon)
                lineTextView.text = "${contactInformation.getName(context)}"

                itemView.setOnClickListener {
                    val bundle = MainBottomSheetFragment.createBundle("")
                    // For example, latitude 22.3 and longitude 114.2 produce the query
                    // q=22.3,114.2.
                    fragment.displayWebViewBottomSheet(bundle, WebViewDataType.URL, "https://maps.google.com/?q=${contactInformation.latitude},${contactInformation.longitude}")
                }
            }

            if (data is MtrAppContentContactUsWebsite) {
                val contactInformation: MtrAppContentContactUsWebsite = data
                dividerView.visibility = View.GONE
                subContactTextView.visibility = View.GONE
                DownloadImageFromInternet(iconView).execute(contactInformation.icon)
                lineTextView.text = "${contactInformation.getName(context)}"

                itemView.setOnClickListener {
                    fragment.displayWebViewBottomSheet(MainBottomSheetFragment.createBundle(""), WebViewDataType.URL, contactInformation.url)
                }

                // Set after the shared views, and replaces the default background that contact and
                // address rows restore.
                contactView.setBackgroundResource(R.drawable.station_line)
            }

        }

        /**
         * Declared inner so it runs inside the holder, with one task per bind.
         */
        private inner class DownloadImageFromInternet(var imageView: ImageView) : AsyncTask<String, Void, Bitmap?>() {
            init {
                // The tag marks the newest task for this ImageView, and a later task replaces it.
                imageView.tag = this
            }

            /**
             * Only the first URL is read. Any failure is logged and yields null.
             */
            override fun doInBackground(vararg urls: String): Bitmap? {
                val imageURL = urls[0]
                var image: Bitmap? = null
                try {
                    URL(imageURL).openStream().use { `in` ->
                        image = BitmapFactory.decodeStream(`in`)
                    }
                } catch (e: Exception) {
                    Log.e("Error Message", e.message.toString())
                    e.printStackTrace()
                }
                return image
            }

            override fun onPostExecute(result: Bitmap?) {
                // A stale task whose tag was replaced skips the update. A null result clears the
                // image.
                if (imageView.tag === this) {
                    imageView.setImageBitmap(result)
                }
            }
        }
    }
}
