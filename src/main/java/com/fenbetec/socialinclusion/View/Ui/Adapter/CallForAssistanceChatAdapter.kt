/*
 * Shows a chat thread in a RecyclerView, placing each message on the left or right and showing it
 * either as text or as an image that Glide fetches from the message string. onCreateViewHolder
 * inflates one layout for every row, and ChatMessageViewHolder looks up all of its views once;
 * onBindViewHolder then decides which of those views are visible from streamType, messageType and,
 * for images, the loaded bitmap's shape. The adapter keeps no copy of the constructor's list: data
 * is that same ArrayList, so the update methods change the caller's list in place before notifying
 * the RecyclerView. Taps on images go to onClickCallback.
 */
package com.fenbetec.socialinclusion.View.Ui.Adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.CallForAssistanceChatMsgDetailResponseData

/**
 * onClickCallback defaults to a lambda that does nothing, so image rows still bind and accept taps
 * when no handler is given; it receives the tapped view, the messageType and the message string.
 */
class CallForAssistanceChatAdapter (var mContext: Context, private val chatMsgMutableList: ArrayList<CallForAssistanceChatMsgDetailResponseData>,  private val onClickCallback: (View, String, String) -> Unit = { _, _, _ -> }) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Assigned in init to the constructor's list itself, so adding or clearing here also changes
    // the list the caller holds.
    private lateinit var data: ArrayList<CallForAssistanceChatMsgDetailResponseData>
    private val roundedCorners = RoundedCorners(50)
    private lateinit var options: RequestOptions
    var bitmap: Bitmap? = null
    init {
        data = chatMsgMutableList
    }

    // Every row carries the views for both sides and for both message kinds, and binding only
    // switches their visibility. The ?. calls in onBindViewHolder allow for any lookup that finds
    // no view.
    class ChatMessageViewHolder(row: View) : RecyclerView.ViewHolder(row) {

        /**
         * Each side has one text view and two image/card pairs: the plain pair is used for
         * landscape or square bitmaps and the vertical pair for portrait ones.
         */
        val uiRightLayout = row.findViewById<LinearLayout>(R.id.uiRightLayout)
        val uiLeftLayout = row.findViewById<LinearLayout>(R.id.uiLeftLayout)
        var call_for_assistance_chat_text_left = row.findViewById<TextView>(R.id.call_for_assistance_chat_text_left)
        val call_for_assistance_chat_Image_left = row.findViewById<ImageView>(R.id.call_for_assistance_chat_Image_left)
        val call_for_assistance_chat_text_right = row.findViewById<TextView>(R.id.call_for_assistance_chat_text_right)
        val call_for_assistance_chat_Image_right = row.findViewById<ImageView>(R.id.call_for_assistance_chat_Image_right)
        val call_for_assistance_chat_Image_right_vertical = row.findViewById<ImageView>(R.id.call_for_assistance_chat_Image_right_vertical)
        val call_for_assistance_chat_Image_left_vertical = row.findViewById<ImageView>(R.id.call_for_assistance_chat_Image_left_vertical)

        val call_for_assistance_chat_Image_right_vertical_cardView = row.findViewById<CardView>(R.id.call_for_assistance_chat_Image_right_vertical_cardview)

        val call_for_assistance_chat_Image_right_cardView = row.findViewById<CardView>(R.id.call_for_assistance_chat_Image_right_cardview)
        val call_for_assistance_chat_Image_left_cardView = row.findViewById<CardView>(R.id.call_for_assistance_chat_Image_left_cardview)
        val call_for_assistance_chat_Image_left_vertical_cardView = row.findViewById<CardView>(R.id.call_for_assistance_chat_Image_left_vertical_cardview)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val row = LayoutInflater.from(parent.context).inflate(R.layout.recycler_chat_msg_item, parent, false)
        options = RequestOptions.bitmapTransform(roundedCorners)
        return ChatMessageViewHolder(row)
    }

    // Includes any end-marker rows added by updateEndItem, since they live in the same list as
    // real messages.
    override fun getItemCount(): Int {
        return data.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            // streamType "1" binds the left side and "0" the right side. "99999" is the marker
            // from updateEndItem and hides both sides. Any other value leaves the recycled row as it
            // was. Exceptions below are caught and only printed.
            val msgData = data[position]
            // The tag records which message the row shows now. The Glide callbacks compare it by
            // identity, so a bitmap that arrives after the row was rebound to another message is
            // dropped instead of drawn over it.
            holder.itemView.tag = msgData
            //check stream_type 0:right side, 1:left side
            when (msgData.streamType) {
                "1" -> {
                    (holder as ChatMessageViewHolder).uiLeftLayout?.visibility = View.VISIBLE
                    holder.uiRightLayout?.visibility = View.GONE

                    //check message type 0:text, 1:jpg
                    if (msgData.messageType == "0") {
                        holder.call_for_assistance_chat_text_left?.visibility = View.VISIBLE
                        holder.call_for_assistance_chat_Image_left?.visibility = View.GONE
                        holder.call_for_assistance_chat_Image_left_cardView?.visibility = View.GONE
                        holder.call_for_assistance_chat_Image_left_vertical?.visibility = View.GONE
                        holder.call_for_assistance_chat_Image_left_vertical_cardView?.visibility = View.GONE

                        holder.call_for_assistance_chat_text_left?.setText(msgData.message)
                    } else {
                        holder.call_for_assistance_chat_text_left?.visibility = View.GONE
                        // asBitmap is needed so the callback can read width and height.
                        // CustomTarget is not bound to an ImageView, so rebinding the row does not
                        // cancel this request, which is why the tag check comes first.
                        Glide.with(mContext).asBitmap().load(msgData.message).fitCenter().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into( object : CustomTarget<Bitmap>(){
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                    if (holder.itemView.tag !== msgData) return
                                    // Example: a 600x800 bitmap is portrait and goes to the
                                    // vertical pair, while 800x600 or 600x600 goes to the plain
                                    // pair, and the other pair is hidden.
                                    if (resource.width < resource.height) {
                                        holder.call_for_assistance_chat_Image_left_vertical?.visibility = View.VISIBLE
                                        holder.call_for_assistance_chat_Image_left_vertical_cardView?.visibility = View.VISIBLE
                                        holder.call_for_assistance_chat_Image_left?.visibility = View.GONE
                                        holder.call_for_assistance_chat_Image_left_cardView?.visibility = View.GONE
                                        holder.call_for_assistance_chat_Image_left_vertical?.setImageBitmap(resource)
                                    }else {
                                        holder.call_for_assistance_chat_Image_left?.visibility = View.VISIBLE
                                        holder.call_for_assistance_chat_Image_left_cardView?.visibility = View.VISIBLE
                                        holder.call_for_assistance_chat_Image_left_vertical?.visibility = View.GONE
                                        holder.call_for_assistance_chat_Image_left_vertical_cardView?.visibility = View.GONE
                                        holder.call_for_assistance_chat_Image_left?.setImageBitmap(resource)
                                    }
                            }
                            override fun onLoadCleared(placeholder: Drawable?) {
                                //not use
                            }
                        })
                        // Both image views get the same listener because either one may end up
                        // visible. The !! reads run when the tap happens, after binding, so the
                        // surrounding try does not cover them and a null messageType or message
                        // throws there.
                        holder.call_for_assistance_chat_Image_left?.setOnClickListener{view->
                            val messageType =  msgData.messageType!!
                            val message =  msgData.message!!
                            onClickCallback(view, messageType, message)
                        }
                        holder.call_for_assistance_chat_Image_left_vertical?.setOnClickListener{view->
                            val messageType =  msgData.messageType!!
                            val message =  msgData.message!!
                            onClickCallback(view, messageType, message)
                        }
                    }

                }
                "0" -> {
                    (holder as ChatMessageViewHolder).uiLeftLayout?.visibility = View.GONE
                    holder.uiRightLayout?.visibility = View.VISIBLE

                    //check message type 0:text, 1:jpg
                    if (msgData.messageType == "0") {
                        holder.call_for_assistance_chat_text_right?.visibility = View.VISIBLE
                        holder.call_for_assistance_chat_Image_right?.visibility = View.GONE
                        holder.call_for_assistance_chat_Image_right_cardView?.visibility = View.GONE
                        holder.call_for_assistance_chat_Image_right_vertical?.visibility = View.GONE
                        holder.call_for_assistance_chat_Image_right_vertical_cardView?.visibility = View.GONE

                        holder.call_for_assistance_chat_text_right?.setText(msgData.message)
                    } else {
                        holder.call_for_assistance_chat_text_right?.visibility = View.GONE
                        Glide.with(mContext).asBitmap().load(msgData.message).fitCenter().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into( object : CustomTarget<Bitmap>(){
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                // Same stale-row guard as on the left side.
                                if (holder.itemView.tag !== msgData) return
                                // Same orientation rule as the left side: only a bitmap that is
                                // strictly taller than it is wide uses the vertical pair.
                                if (resource.width < resource.height) {
                                    holder.call_for_assistance_chat_Image_right_vertical?.visibility = View.VISIBLE
                                    holder.call_for_assistance_chat_Image_right_vertical_cardView?.visibility = View.VISIBLE
                                    holder.call_for_assistance_chat_Image_right?.visibility = View.GONE
                                    holder.call_for_assistance_chat_Image_right_cardView?.visibility = View.GONE
                                    holder.call_for_assistance_chat_Image_right_vertical?.setImageBitmap(resource)
                                }else {
                                    holder.call_for_assistance_chat_Image_right?.visibility = View.VISIBLE
                                    holder.call_for_assistance_chat_Image_right_cardView?.visibility = View.VISIBLE
                                    holder.call_for_assistance_chat_Image_right_vertical?.visibility = View.GONE
                                    holder.call_for_assistance_chat_Image_right_vertical_cardView?.visibility = View.GONE
                                    holder.call_for_assistance_chat_Image_right?.setImageBitmap(resource)
                                }
                            }
                            override fun onLoadCleared(placeholder: Drawable?) {
                                //not use
                            }
                        })
                        holder.call_for_assistance_chat_Image_right?.setOnClickListener{view->
                            val messageType =  msgData.messageType!!
                            val message =  msgData.message!!
                            onClickCallback(view, messageType, message)
                        }
                        holder.call_for_assistance_chat_Image_right_vertical?.setOnClickListener{view->
                            val messageType =  msgData.messageType!!
                            val message =  msgData.message!!
                            onClickCallback(view, messageType, message)
                        }
                    }
                }
                "99999" -> {
                    (holder as ChatMessageViewHolder).uiLeftLayout?.visibility = View.GONE
                    holder.uiRightLayout?.visibility = View.GONE

                }
            }
        }catch (e:Exception){
            // A failure, such as a holder of another type or a bad position, is only printed; the
            // row keeps whatever state it had reached.
            e.printStackTrace()
        }
    }

    // Replaces the whole content and redraws every row, since notifyDataSetChanged gives no detail
    // about which items moved.
    fun updateItem(messages: ArrayList<CallForAssistanceChatMsgDetailResponseData>){
        this.data.clear()
        this.data.addAll(messages)
        this.notifyDataSetChanged()
    }

    fun updateRangeInsertedItem(messages: ArrayList<CallForAssistanceChatMsgDetailResponseData>){
        // The size is read before the append, so it is the index of the first new row. Example: 5
        // existing items plus 3 messages gives notifyItemRangeInserted(5, 3) for positions 5 to 7;
        // an empty list notifies a range of 0.
        val firstInsertedPosition = this.data.size
        this.data.addAll(messages)
        notifyItemRangeInserted(firstInsertedPosition, messages.size)
    }

    // Each entry becomes an outgoing message (streamType "0") with the key as its id. A value
    // containing ".jpg" anywhere becomes an image ("1"), any other value becomes text ("0").
    // Example: 42 mapped to "a.jpg" gives id "42" and type "1". HashMap iteration order is not key
    // order, so several entries may be appended in any order, and a null value throws at the !!.
    fun updateLastItem(hashMap: HashMap<Int, String>) {
        hashMap.forEach { (key, _) ->
            val msgID = key.toString()
            val messageType = if(hashMap[key]!!.contains(".jpg")) "1" else "0"
            val responseData = CallForAssistanceChatMsgDetailResponseData(msgID, hashMap[key], messageType, streamType = "0")
            data.add(responseData)
            // Notified once per entry at the index just appended, so earlier rows keep their
            // positions.
            notifyItemInserted(this.data.size-1)
        }
    }

    // Gives the last index, suited to scrolling to the newest row. An empty list and a one-item
    // list both give 0; 5 items give 4.
    fun getDataPosition(): Int{
        return if (this.data.size==0) 0 else data.size -1
    }

    // Returns null only when the list is empty; otherwise returns the last entry, which may be an
    // end marker rather than a real message.
    fun getLastData(): CallForAssistanceChatMsgDetailResponseData?{
        return if (this.data.size == 0) {
            null
        } else {
            data[data.size-1]
        }
    }

    fun updateEndItem(){
        // streamType "99999" makes onBindViewHolder hide both sides of this row. Code reading the
        // last item can tell this marker by id "999999999" and message "end".
        val responseData = CallForAssistanceChatMsgDetailResponseData("999999999", "end", "0", streamType = "99999")
        // The marker is appended like any message and counts in getItemCount and getDataPosition.
        // Each call adds another hidden row.
        data.add(responseData)
        notifyItemInserted(this.data.size-1)
    }

}
