/*
 * Tests the two fragment base classes through recording subclasses that log each setup hook,
 * callback and event they receive. Each test launches the app, waits for LoginFragment, pushes
 * recording screens with start and compares the logs after waiting or settling. The checks cover
 * the order of the setup hooks and that they run once even when a screen is shown again. They also
 * cover the process-wide presenter sending unit lists to every attached screen but errors only to
 * the top one, and event-bus delivery following the view's life rather than the fragment's.
 */
package cn.com.norbelix.mvip.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.databinding.ViewDataBinding

import cn.com.norbelix.mvip.AppTestSupport.launch
import cn.com.norbelix.mvip.AppTestSupport.settle
import cn.com.norbelix.mvip.AppTestSupport.shown
import cn.com.norbelix.mvip.AppTestSupport.signIn
import cn.com.norbelix.mvip.AppTestSupport.waitFor
import cn.com.norbelix.mvip.base.viewmodel.BaseViewModel
import cn.com.norbelix.mvip.common.ip.BaseAppIPresenter
import cn.com.norbelix.mvip.entity.response.UnitListInfo
import cn.com.norbelix.mvip.event.LoginEvent
import cn.com.norbelix.mvip.ui.login.LoginFragment
import cn.com.norbelix.mvip.utils.SharedPreferencesManage
import cn.com.norbelix.whitepiano.databinding.FragmentCourseLinkBinding

import com.valrolor.libraryeventbus.util.EventBusUtil

import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A presenter-stack screen (BaseAppFragment → BaseVipComFragment) that records what it is called with. */
class RecordingAppFragment : BaseAppFragment() {
    /**
     * Names of the setup hooks in the order the base class calls them; the tests compare this
     * whole list.
     */
    val calls = ArrayList<String>()
    /**
     * Each unit list the presenter hands this screen is appended, so a second delivery would show
     * as a second entry.
     */
    val units = ArrayList<UnitListInfo?>()
    val failures = ArrayList<String>()
    val events = ArrayList<Int?>()
    /**
     * Returned by isRegisterEvent; the event test sets it before starting the screen.
     */
    var registerEvent = false

    /**
     * A bare FrameLayout, so the presenter stack needs no layout resource here.
     */
    override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?): View = FrameLayout(inflater.context)
    override fun isRegisterEvent() = registerEvent
    override fun beforeInit(view: View, savedInstanceState: Bundle?) { calls += "beforeInit(view)" }
    override fun beforeInit() { calls += "beforeInit()" }
    override fun initData(view: View, savedInstanceState: Bundle?) { calls += "initData(view)" }
    override fun initView(view: View, savedInstanceState: Bundle?) { calls += "initView(view)" }
    override fun initData() { calls += "initData()" }
    override fun initView() { calls += "initView()" }
    override fun initOnClick() { calls += "initOnClick()" }
    override fun loadData(savedInstanceState: Bundle?) { calls += "loadData(bundle)" }
    override fun loadData() { calls += "loadData()" }

    override fun getUnitListCallback(entity: UnitListInfo?) { units += entity }
    /**
     * Runs the base handling first and then records the message, so the screen still does whatever
     * the base does on failure.
     */
    override fun showFailed(what: Int, message: String) {
        super.showFailed(what, message)
        failures += message
    }

    /**
     * Delivered only while the base class has this screen registered on the event bus.
     */
    @Subscribe
    fun onLoginEvent(event: LoginEvent) { events += event.code }
}

/**
 * An empty view model, needed only as the type argument of RecordingVmFragment.
 */
class RecordingViewModel : BaseViewModel()

/** A view-model-stack screen (base.fragment.BaseFragment) that records what it is called with. */
class RecordingVmFragment : cn.com.norbelix.mvip.base.fragment.BaseFragment<RecordingViewModel, FragmentCourseLinkBinding>() {
    val calls = ArrayList<String>()
    val events = ArrayList<Int?>()
    var registerEvent = false
    override fun isRegisterEvent() = registerEvent
    @Subscribe
    fun onLoginEvent(event: LoginEvent) { events += event.code }

    /**
     * Inflates a real generated binding, since this stack's layout hook must return a
     * ViewDataBinding.
     */
    override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding =
        FragmentCourseLinkBinding.inflate(inflater, container, false)
    override fun createObserver() {}
    override fun beforeInit(view: View, savedInstanceState: Bundle?) { calls += "beforeInit(view)" }
    override fun beforeInit() { calls += "beforeInit()" }
    override fun initData(view: View, savedInstanceState: Bundle?) { calls += "initData(view)" }
    override fun initView(view: View, savedInstanceState: Bundle?) { calls += "initView(view)" }
    override fun initData() { calls += "initData()" }
    override fun initView() { calls += "initView()" }
    override fun initOnClick() { calls += "initOnClick()" }
    /**
     * No loadData(bundle) is recorded on this stack, so its expected list ends with loadData()
     * alone.
     */
    override fun loadData() { calls += "loadData()" }
}

@RunWith(RobolectricTestRunner::class)
class BaseFragmentTest {

    /**
     * Hooks expected while the view is created, then on first show; joined, they give the order
     * both stacks must follow.
     */
    private val onViewCreated = listOf("beforeInit(view)", "beforeInit()", "initData(view)", "initView(view)")
    private val onFirstShow = listOf("initData()", "initView()", "initOnClick()")

    @Test
    fun presenterStackScreenRunsItsStepsInOrderAndInitOnlyOnce() {
        val activity = launch().get()
        waitFor("login screen") { shown(activity, LoginFragment::class.java) != null }
        val screen = RecordingAppFragment()
        // The new screen is pushed from the visible login screen. Waiting for loadData() means the
        // whole first-show sequence has run.
        shown(activity, LoginFragment::class.java)!!.start(screen)
        waitFor("data loaded") { screen.calls.contains("loadData()") }
        val expected = onViewCreated + onFirstShow + listOf("loadData(bundle)", "loadData()")
        assertEquals(expected, screen.calls)

        // Shown again after a screen above it closes: nothing runs a second time.
        val above = RecordingAppFragment()
        screen.start(above)
        waitFor("screen above loaded") { above.calls.contains("loadData()") }
        // Popping the screen above shows this one again. settle lets any late hooks run before the
        // unchanged log is compared.
        above.pop()
        waitFor("screen shown again") { shown(activity, RecordingAppFragment::class.java) === screen }
        settle()
        assertEquals(expected, screen.calls)
    }

    @Test
    fun viewModelStackScreenRunsItsStepsInOrderAndInitOnlyOnce() {
        val activity = launch().get()
        waitFor("login screen") { shown(activity, LoginFragment::class.java) != null }
        val screen = RecordingVmFragment()
        shown(activity, LoginFragment::class.java)!!.start(screen)
        waitFor("data loaded") { screen.calls.contains("loadData()") }
        val expected = onViewCreated + onFirstShow + listOf("loadData()")
        assertEquals(expected, screen.calls)
        // The base class has created the view model by the time the screen is set up.
        assertNotNull(screen.viewModel)

        val above = RecordingVmFragment()
        screen.start(above)
        waitFor("screen above loaded") { above.calls.contains("loadData()") }
        above.pop()
        waitFor("screen shown again") { shown(activity, RecordingVmFragment::class.java) === screen }
        settle()
        assertEquals(expected, screen.calls)
    }

    @Test
    fun presenterBroadcastsTheUnitListToEveryScreenAndAnErrorOnlyToTheCurrentOne() {
        // The presenter is one per process; drop views left attached by earlier tests in this JVM.
        val presenter = BaseAppIPresenter.instance
        while (presenter.isViewAttached()) presenter.detachView()

        val activity = launch().get()
        waitFor("login screen") { shown(activity, LoginFragment::class.java) != null }
        val first = RecordingAppFragment()
        val second = RecordingAppFragment()
        shown(activity, LoginFragment::class.java)!!.start(first)
        waitFor("first screen") { first.calls.contains("loadData()") }
        first.start(second)
        waitFor("second screen") { second.calls.contains("loadData()") }
        // Signing in after the screens are open saves a valid token, so the first getUnitList call
        // succeeds.
        signIn()

        presenter.getUnitList()
        // Both screens must receive exactly one list from the single call.
        waitFor("unit list on both screens") { first.units.size == 1 && second.units.size == 1 }
        assertTrue(first.units[0]!!.list!!.isNotEmpty())
        assertTrue(second.units[0]!!.list!!.isNotEmpty())

        // Clearing the token makes the next request fail. settle then gives any stray delivery to
        // the first screen time to show up.
        SharedPreferencesManage.saveJwtToken("")
        presenter.getUnitList()
        waitFor("error on the current screen") { second.failures.isNotEmpty() }
        settle()
        assertEquals(listOf("用户登录认证过期，需要重新登录"), second.failures)
        assertTrue(first.failures.isEmpty())
        // The failed call adds no unit list to the first screen either.
        assertEquals(1, first.units.size)
    }

    @Test
    fun screenWithEventsReceivesThemUntilItsViewIsDestroyed() {
        val activity = launch().get()
        waitFor("login screen") { shown(activity, LoginFragment::class.java) != null }
        val screen = RecordingAppFragment().apply { registerEvent = true }
        shown(activity, LoginFragment::class.java)!!.start(screen)
        waitFor("screen shown") { screen.calls.contains("loadData()") }
        val vmScreen = RecordingVmFragment().apply { registerEvent = true }
        screen.start(vmScreen)
        waitFor("view-model screen shown") { vmScreen.calls.contains("loadData()") }

        // The assertions follow post with no waiting, so delivery is expected on the posting
        // thread before post returns.
        EventBusUtil.post(activity, LoginEvent(5199))
        assertEquals(listOf<Int?>(5199), screen.events)
        assertEquals(listOf<Int?>(5199), vmScreen.events)

        // Their views destroyed and made again, the screens kept: events reach them again.
        for (f in listOf(screen, vmScreen)) {
            // Detaching and then attaching, each committed at once, destroys and recreates the
            // view while the same fragment instance stays in the manager.
            f.parentFragmentManager.beginTransaction().detach(f).commitNow()
            f.parentFragmentManager.beginTransaction().attach(f).commitNow()
        }
        EventBusUtil.post(activity, LoginEvent(5199))
        assertEquals(listOf<Int?>(5199, 5199), screen.events)
        assertEquals(listOf<Int?>(5199, 5199), vmScreen.events)

        vmScreen.pop()
        screen.pop()
        // Once both views are gone, a further event with another code must reach neither screen.
        waitFor("screens closed") { screen.view == null && vmScreen.view == null }
        EventBusUtil.post(activity, LoginEvent(5102))
        assertEquals(listOf<Int?>(5199, 5199), screen.events)
        assertEquals(listOf<Int?>(5199, 5199), vmScreen.events)
    }
}
