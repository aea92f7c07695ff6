/*
 * Exercises the personal profile and credit record screens with a signed-in user and a stub
 * server. The nickname and brief are edited through dialogs found by id anywhere in the window,
 * since their views are not in the fragment's binding. The saved text is then read back from the
 * profile fragment's binding. The records test reads the list and the balance once the server's
 * answers have been bound.
 */
package com.brivetia.setting

import android.view.View
import android.widget.EditText
import com.brivetia.navigation.NavIds
import com.brivetia.testing.signIn
import com.brivetia.testing.startStubServer
import com.brivetia.testing.NavHostTestActivity
import com.brivetia.testing.awaitMain
import com.brivetia.testing.openAt
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/**
 * The profile and credit-record screens against the stand-in: a new nickname needs at least four
 * characters and is saved on the server; the brief counts to 100; the balance and the records load.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileAndCreditsTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = startStubServer()
        signIn(server, "profile@example.com")
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Searches the whole window's decor view, which also holds dialog content added over the
     * activity.
     */
    private fun NavHostTestActivity.find(id: Int): View? = window.decorView.findViewById(id)

    @Test
    fun aNicknameOfFourOrMoreCharactersIsSavedAndShown() {
        val activity = openAt(NavIds.PersonalProfileFragment)
        val profile = activity.current as PersonalProfileFragment
        profile.mBinding.tvUserName.performClick()
        awaitMain { activity.find(ViewIds.tvSettingEditName) != null }
        val field = activity.find(ViewIds.tvSettingEditName) as EditText

        field.setText("abc")
        activity.find(ViewIds.tvSettingEditNameSave)!!.performClick()
        // Too short: the dialog stays and nothing is sent.
        awaitMain { true }
        // The same field is still found, so the three-character name did not close the dialog.
        assertEquals(field, activity.find(ViewIds.tvSettingEditName))
        // The shown name did not change to the rejected text.
        assertEquals(false, profile.mBinding.tvUserName.text.toString() == "abc")

        Thread.sleep(700) // the save button ignores taps within 600 ms of the last
        field.setText("Maker Jo")
        activity.find(ViewIds.tvSettingEditNameSave)!!.performClick()
        // Eight characters pass the minimum, and the profile shows the name once the server has
        // saved it.
        awaitMain { profile.mBinding.tvUserName.text.toString() == "Maker Jo" }
    }

    @Test
    fun theBriefCounterCountsTheTextTo100() {
        val activity = openAt(NavIds.PersonalProfileFragment)
        (activity.current as PersonalProfileFragment).mBinding.tvUserIntroduction.performClick()
        awaitMain { activity.find(ViewIds.edSettingEditProfile) != null }
        (activity.find(ViewIds.edSettingEditProfile) as EditText).setText("Short films about cats")
        // The counter reads the text length over the limit: the 22-character brief shows 22/100.
        awaitMain { (activity.find(ViewIds.tvSettingEditProfileCount) as android.widget.TextView).text.toString() == "22/100" }
        activity.find(ViewIds.tvSettingEditProfileSave)!!.performClick()
        // After saving, the current fragment is read again as the profile screen that now shows
        // the brief.
        val profile = activity.current as PersonalProfileFragment
        awaitMain { profile.mBinding.tvUserIntroduction.text.toString() == "Short films about cats" }
    }

    @Test
    fun theBalanceAndTheRecordsLoad() {
        val activity = openAt(NavIds.CreditsRecordsFragment)
        val records = activity.current as CreditsRecordsFragment
        // Waits for the single record; the balance text must then parse as an integer above zero,
        // so non-numeric text fails with NumberFormatException.
        awaitMain { records.mBinding.rvCreditRecordsList.adapter?.itemCount == 1 }
        awaitMain { records.mBinding.tvCredit.text.isNotEmpty() }
        val balance = records.mBinding.tvCredit.text.toString().toInt()
        assertEquals(true, balance > 0)
    }
}
