package com.fenbetec.socialinclusion

import android.view.View
import com.fenbetec.socialinclusion.View.Ui.Activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /** A1's start: the launcher opens MainActivity on the splash, whose sync reads its servers from LSConfig. */
    @Test
    fun launcherShowsSplashWithServersFromNativeSettings() {
        Screen.prepareDevice()
        Robolectric.buildActivity(MainActivity::class.java).setup().visible()
        Screen.settle(500)
        assertEquals(View.VISIBLE, Screen.find("uiView_SplashScreenContainer")!!.visibility)
        assertNotNull(Screen.find("uiView_SplashScreen_Front_Image"))
        assertEquals("http://127.0.0.1:18080/app/", LSConfigWrapper.getInstance().getEnvPrams(LSConfigKey.APP_API_BASE_URL))
    }
}
