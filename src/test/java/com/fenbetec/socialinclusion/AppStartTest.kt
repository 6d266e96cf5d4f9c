package com.fenbetec.socialinclusion

import com.fenbetec.socialinclusion.Utils.MtrDataUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /** A1: the splash syncs the servers named by the native settings, then shows the terms welcome page. */
    @Test
    fun startSyncsDataThenShowsWelcome() {
        // Checked before launch, so the API base URL has to come from the settings and point at
        // the StandIns port on 127.0.0.1.
        assertEquals("http://127.0.0.1:${StandIns.port}/app/", LSConfigWrapper.getInstance().getEnvPrams(LSConfigKey.APP_API_BASE_URL))
        StandIns.launch()
        val context = RuntimeEnvironment.getApplication()
        // The getHrStation list must name Harbour, while the getLrStation list only needs to be
        // non-empty.
        assertTrue(MtrDataUtil.getHrStation(context).stations.any { it.nameEN == "Harbour" })
        assertTrue(MtrDataUtil.getLrStation(context).stations.isNotEmpty())
        assertTrue(Screen.texts().contains("Terms of Use"))
    }
}
