/*
 * Holds one process-wide SoundPool with five cue sounds. initSoundPool must run before soundPool
 * or the ids are used. After that, pause and resume switch all active streams and the isPlay flag,
 * and finish unloads the cues and releases the pool. pause, resume and finish check the lateinit
 * pool first, so calling them before init does nothing.
 */
package com.bramerel.barrierfree.page.utils

import android.content.Context
import android.media.SoundPool

import com.bramerel.barrierfree.R

object SoundPoolUtils {

    /**
     * 语音引擎
     */
    lateinit var soundPool: SoundPool

    /**
     * 音频id：符合期望方向声音
     */
    var soundCorrectDirectionId: Int = -1
        /**
         * Only initSoundPool assigns these ids, and each stays -1 until then.
         */
        private set

    /**
     * 音频id：定位方向提示声音
     */
    var soundDirectioningId: Int = -1
        private set

    /**
     * 音频id：未更新提示声音
     */
    var soundBeforeUpdateId: Int = -1
        private set

    /**
     * 音频id：警告声音
     */
    var soundWarningId: Int = -1
        private set

    /**
     * 音频id：恢复
     */
    var soundRecoverId: Int = -1
        private set

    /**
     * 是否播放音频
     */
    var isPlay: Boolean = true

    /**
     * 结束音频引擎
     */
    fun finish() {
        if (::soundPool.isInitialized) {
            soundPool.autoPause()
            soundPool.unload(soundCorrectDirectionId)
            soundPool.unload(soundDirectioningId)
            soundPool.unload(soundBeforeUpdateId)
            soundPool.unload(soundWarningId)
            soundPool.unload(soundRecoverId)
            // finish does not clear soundPool or the ids, so only a later initSoundPool call
            // builds a fresh pool.
            soundPool.release()
        }
    }

    /**
     * 初始化音频引擎
     */
    fun initSoundPool(context: Context) {
        // Up to 10 streams can play at once. Loading is asynchronous, so an id returned here may
        // not be playable yet.
        soundPool = SoundPool.Builder().setMaxStreams(10).build()
        soundCorrectDirectionId =
            soundPool.load(context, R.raw.correct_direction, 1)
        soundDirectioningId = soundPool.load(context, R.raw.directioning, 1)
        soundBeforeUpdateId = soundPool.load(context, R.raw.before_update, 1)
        soundWarningId = soundPool.load(context, R.raw.warning, 1)
        soundRecoverId = soundPool.load(context, R.raw.recover, 1)
    }

    /**
     * 暂停音频引擎
     */
    fun pause() {
        if (::soundPool.isInitialized) {
            // Nothing in this object reads isPlay when sounds are played, so callers must check it
            // themselves.
            isPlay = false
            soundPool.autoPause()
        }
    }

    /**
     * 继续音频引擎
     */
    fun resume() {
        if (::soundPool.isInitialized) {
            isPlay = true
            soundPool.autoResume()
        }
    }

}
