/*
 * Background service that takes a message from each start intent, logs it and shows it through one
 * lazily created NotificationView, but only when the app may draw overlays.
 */
package com.fenbetec.socialinclusion.Services.Notification

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast

import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Utils.LogUtil
import com.fenbetec.socialinclusion.View.Ui.Widget.NotificationView

class NotificationService : Service() {

    /**
     * Created on the first start and reused by later starts; it stays null until
     * initNotificationView runs.
     */
    private var notificationView: NotificationView? = null
    override fun onBind(intent: Intent?): IBinder?  {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // 初始化布局
        initNotificationView()

        // A missing intent or a missing "msg" extra gives null, which is still logged and passed
        // on.
        val msg = intent?.getStringExtra("msg")
        LogUtil.i("NotificationService", "msg = $msg")
        showNotification(msg)
        return super.onStartCommand(intent, flags, startId)
    }

    private fun showNotificationByToast(msg: String?){
        var context = this
        val notification = LayoutInflater.from(context).inflate(R.layout.ui_component_notification, null)
        val toast = Toast.makeText(context, msg, Toast.LENGTH_LONG)
        toast.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.TOP, 0, resources.getDimension(R.dimen.notification_top).toInt())


        toast.view = notification
        toast.show()
    }


    private fun initNotificationView(){
        if(notificationView == null){
            notificationView = NotificationView(this)

        }
    }

    private fun showNotification(msg: String?){
        // 获取显示权限, 没有显示权限则提示
        if(!Settings.canDrawOverlays(this)){
            LogUtil.i("NotificationService", "msg = 需要权限")
            return
        }
        // Hands the message and 2000 to the single view made in initNotificationView; the safe
        // call skips this if that view is null.
        this.notificationView?.showAndDismissAfter(2000, msg)
    }



}
