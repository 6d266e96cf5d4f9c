/*
 * Posts app notifications on one channel, which is created when the shared instance is first
 * built, and checks or opens that channel's settings. A lazily created singleton holds the
 * instance. Every system call goes through MainActivity.self's application context, so
 * MainActivity.self must be set before getInstance or any method here runs. showNotification
 * raises a shared counter so that each notification and its PendingIntent get a new ID, and
 * tapping one reopens MainActivity with the payload's path. Helpers report whether notifications
 * are enabled and ask for the runtime notification permission on Android 13 and up.
 */
package com.fenbetec.socialinclusion.Managers

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.fenbetec.socialinclusion.R
import com.fenbetec.socialinclusion.Services.Model.AdminConsoleApi.NotificationData
import com.fenbetec.socialinclusion.Utils.DeviceDetectUtil
import com.fenbetec.socialinclusion.Utils.LogUtil
import com.fenbetec.socialinclusion.View.Ui.Activity.MainActivity

class CustomNotificationManager(){

    companion object{
        /**
         * The same string serves as the channel ID and the channel name, and every lookup, builder
         * and settings intent here uses this ID.
         */
        private var CHANNEL_ID = "MTR Social Inclusion Notification"
        private const val CHANNEL_NAME = "MTR Social Inclusion Notification"
        private var INSTANCE: CustomNotificationManager? = null
        /**
         * This is the notification ID counter shared by all posts. getInstance resets it to 1 when
         * it builds the instance, and showNotification raises it before use, so the first post
         * after that gets ID 2.
         */
        private var notifyID = 1
        fun getInstance(): CustomNotificationManager {
            if (INSTANCE == null) {
                synchronized(this) {
                    INSTANCE = CustomNotificationManager()
                    this.notifyID = 1
                }
            }
            return INSTANCE!!
        }
    }

    /**
     * The channel is created inside the constructor, so building the instance already needs
     * MainActivity.self.
     */
    init {
        createNotificationChannel()
    }

    private fun createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // MIUI devices get high importance, which allows heads-up display; all others get
            // default importance. That choice decides what isOpenFloat reports on a fresh install.
            val importance = if (DeviceDetectUtil.isMiUi()) NotificationManager.IMPORTANCE_HIGH else NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance).apply{
                this.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            }
            val notificationManager = MainActivity.self!!.applicationContext.getSystemService(
                NotificationManager::class.java)
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * This returns true below API 26. From API 26 up it returns false when the channel is missing
     * or sits at exactly default importance. For example, a fresh non-MIUI install returns false
     * and a MIUI install returns true. Only the exact default level counts as closed.
     */
    fun isOpenFloat():Boolean {
        val manager = MainActivity.self!!.applicationContext.getSystemService(NotificationManager::class.java)
        // 大于Android 8.0的手机: a missing channel or one at default importance shows no heads-up float
        val isOpen = !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && (manager.getNotificationChannel(CHANNEL_ID) == null
                || manager.getNotificationChannel(CHANNEL_ID).importance == NotificationManager.IMPORTANCE_DEFAULT))
        LogUtil.i("CustomNotificationManager", "importance===>${if (isOpen) "Open Push Float" else "Closed Push Float"}")
        return isOpen
    }

    /**
     * This opens the system settings page for this app's channel so the user can raise its
     * importance. If activity is null, nothing happens.
     */
    fun openFloatSetting(activity: FragmentActivity?) {
        val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, "com.fenbetec.socialinclusion")
            .putExtra(Settings.EXTRA_CHANNEL_ID, CHANNEL_ID)
        activity?.startActivity(intent)
    }

    /**
     * The method is synchronized so that two posts can't read the same notifyID value between the
     * increment and the notify call.
     */
    @Synchronized fun showNotification(messageBody: NotificationData) {
        notifyID++
        val intent = Intent(MainActivity.self!!.applicationContext, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("path", messageBody.path)
        val flags = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        }else{
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // notifyID is used as the request code so each post gets its own PendingIntent. Without
        // it, FLAG_UPDATE_CURRENT would overwrite the "path" extra of earlier notifications that
        // are still shown.
        val pendingIntent = PendingIntent.getActivity(
            MainActivity.self!!.applicationContext,
            notifyID,
            intent,
            flags,
        )

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(MainActivity.self!!.applicationContext, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_app_icon_round)
            .setContentText(messageBody.body)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        val notificationManager =
            MainActivity.self!!.applicationContext.getSystemService(
                NotificationManager::class.java)
        val notification = notificationBuilder.build()
        // These flags are assigned after build(), so they replace any flags the builder had set
        // rather than adding to them.
        notification.flags = Notification.FLAG_AUTO_CANCEL or Notification.FLAG_ONGOING_EVENT
        notificationManager.notify(notifyID, notification)
    }

    /**
     * This reports the app-wide notification switch from NotificationManagerCompat, not the state
     * of this one channel.
     */
    fun isNotificationPermissionEnable(context: Context): Boolean {
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        return notificationManagerCompat.areNotificationsEnabled()
    }

    fun notificationPermissionRequest(context: Context) {
        // Before API 33, POST_NOTIFICATIONS is not a runtime permission, so there is nothing to
        // ask for.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
        val permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            val permissionArray = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
            // The request always goes through MainActivity.self, whatever context is passed. The
            // request code is PERMISSION_GRANTED's value, 0, so MainActivity's permission result
            // arrives with request code 0.
            ActivityCompat.requestPermissions(MainActivity.self!!, permissionArray, PackageManager.PERMISSION_GRANTED)
        }
    }
}
