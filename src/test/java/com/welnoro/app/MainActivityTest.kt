/*
 * Checks under Robolectric that the launcher entry for the app package opens MainActivity and
 * that, on a first start, a PrivacyDialog is already showing. Tapping its agree view closes the
 * dialog, records consent so isAgreePrivacy() returns true, and leaves the activity running rather
 * than finishing it.
 */
package com.welnoro.app

import org.robolectric.RuntimeEnvironment
import com.welnoro.app.dialog.PrivacyDialog
import com.welnoro.app.utils.isAgreePrivacy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun launcherAsksForPrivacyConsentOnFirstStartAndAgreeSavesIt() {
        val app = RuntimeEnvironment.getApplication()
        // Resolving the launch intent through the package manager, instead of naming MainActivity
        // directly, tests the manifest's launcher entry; the !! fails the test if none is
        // declared.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()

        // setup() takes the activity through create, start and resume, so the consent dialog must
        // already be the latest one by now.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is PrivacyDialog && dialog.isShowing)
        dialog.findViewById<android.view.View>(R.id.agree_tv).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(isAgreePrivacy())
        assertFalse(activity.isFinishing)
    }
}
