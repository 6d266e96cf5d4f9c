/*
 * Plays the before-update sound once through the shared SoundPool, at full volume on both
 * channels, at normal speed and without looping.
 */
package com.bramerel.barrierfree.page.ui.screen

import com.bramerel.barrierfree.page.utils.SoundPoolUtils

internal object BeepBeforeUpdateAction: () -> Unit {
    override fun invoke() {
        SoundPoolUtils.soundPool.play(
            SoundPoolUtils.soundBeforeUpdateId,
            1f,//左耳道音量
            1f,//右耳道音量
            0,//播放优先级
            0,//循环模式
            1f//播放速度
        )
    }
}
