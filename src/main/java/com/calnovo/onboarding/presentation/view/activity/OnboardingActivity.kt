/*
 * Hosts the onboarding pager: it injects its dependencies, builds a view model and, once the view
 * model reports loaded pages, fills a ViewPager with them. As the user swipes, the pager
 * background and the status bar blend between each page's start and end colours. The dot indicator
 * gives way to the start button on the last page. The start button hands navigation to the view
 * model, and back from a deep link opens the home screen's shop tab instead of closing.
 */
package com.calnovo.onboarding.presentation.view.activity

import android.animation.ArgbEvaluator
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import e.i.a.c.di.AnalyticsProvider
import e.i.b.base.AppBaseComponent as BaseDIApplication
import app.navigation.AppNavigator
import com.audiencemedia.app501.R
import com.audiencemedia.app501.R as CommonR
import app.coroutine.CalnovoCoroutineDispatchers as CoroutineDispatchers
import app.ui.common.isTablet
import app.ui.common.changeStatusBarColor as setStatusBarColor
import app.ui.state.ViewState as BaseViewState
import app.ui.state.DataLoaded
import e.i.f.onboarding.inject.DaggerOnboardingComponent as OnboardingComponent
import e.i.f.onboarding.module.OnboardingModule
import e.i.f.onboarding.presenter.OnboardingPresenter
import com.shared.onboarding.presentation.model.OnboardingPage
import com.shared.onboarding.presentation.model.mapper.OnboardingDataPresenter
import com.shared.onboarding.presentation.view.adapter.OnboardingPagerAdapter
import com.shared.onboarding.presentation.view.viewmodel.OnboardingViewModel
import kotlinx.android.synthetic.main.activity_onboarding.*
import javax.inject.Inject

class OnboardingActivity : AppCompatActivity(), ViewPager.OnPageChangeListener {
    /**
     * Null until the first loaded state arrives; the scroll callbacks do nothing until then.
     */
    private var pagerAdapter: OnboardingPagerAdapter? = null

    private val layoutRes = R.layout.activity_onboarding
    /**
     * Page whose indicators are applied when the pager is first set up; it becomes -1 afterwards,
     * so later loads skip that step.
     */
    private var pendingPage = 0
    /**
     * Reused on every scroll frame to blend two colours.
     */
    private val argbEvaluator = ArgbEvaluator()

    @Inject lateinit var mapper: OnboardingDataPresenter
    @Inject lateinit var interactor: OnboardingPresenter
    @Inject lateinit var navigator: AppNavigator

    protected lateinit var viewModel: OnboardingViewModel
    /**
     * Ignores modelClass and builds an OnboardingViewModel from the injected presenter and mapper,
     * so it must only be used after setupComponent has run.
     */
    private val viewModelFactory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T {
            return OnboardingViewModel(interactor, mapper, CoroutineDispatchers()) as T
        }
    }

    override fun onBackPressed() {
        // Only a deep-link launch returns to the home activity, started by class name with the
        // shop tab preselected and the activities above it cleared.
        if (intent.getBooleanExtra("EXTRA_IS_DEEPLINK", false)) {
            val baseIntent = Intent()
            baseIntent.setClassName(this, "com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity")
            baseIntent.putExtra("TAB_MENU_ID_EXTRA", CommonR.id.menu_shop)
            baseIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            baseIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(baseIntent)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    fun obtainViewModel(): OnboardingViewModel {

        return ViewModelProvider(this, viewModelFactory)[OnboardingViewModel::class.java]
    }

    /**
     * States other than DataLoaded are ignored here.
     */
    fun updateUi(state: BaseViewState<List<OnboardingPage>>) {
        when (state) {
            is DataLoaded -> setupPager(
                state.data
            )
            else -> Unit
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must precede obtainViewModel, whose factory reads the injected fields, and
        // setContentView must precede any access to synthetic views.
        setupComponent()
        setContentView(layoutRes)
        viewModel = obtainViewModel()
        // Updates are tied to this activity's lifecycle, so they stop when it is destroyed.
        viewModel.state.observe(this::getLifecycle, this::updateUi)
        lockOrientationOnPhone()
        setupStartButton()
    }

    private fun lockOrientationOnPhone() {
        // Tablets keep free rotation.
        if (!isTablet()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // The first let yields whether a next page exists, and the block only runs once an adapter
        // is set.
        pagerAdapter?.let { (position < it.count - 1) }?.let {
            // Example: at position 0 with an offset of 0.25, each colour lies a quarter of the way
            // from page 0's colour to page 1's; the status bar takes the blended start colour.
            if (it) {
                val startColor = pagerAdapter!!.getPage(position).startColor
                val endColor = pagerAdapter!!.getPage(position).endColor
                val nextStartColor = pagerAdapter!!.getPage(position + 1).startColor
                val nextEndColor = pagerAdapter!!.getPage(position + 1).endColor
                val newStartColor = argbEvaluator.evaluate(positionOffset, ContextCompat.getColor(this, startColor), ContextCompat.getColor(this, nextStartColor)) as Int
                val newEndColor = argbEvaluator.evaluate(positionOffset, ContextCompat.getColor(this, endColor), ContextCompat.getColor(this, nextEndColor)) as Int
                val statusBarGradiant = intArrayOf(newStartColor, newEndColor)
                setStatusBarColor(newStartColor)
                val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, statusBarGradiant)
                view_pager.background = gradientDrawable
            } else {
                // On the last page there is no next page to blend toward, so its own gradient is
                // applied and the status bar keeps its last colour.
                val startColor = pagerAdapter!!.getPage(position).startColor
                val endColor = pagerAdapter!!.getPage(position).endColor
                val statusBarGradiant = intArrayOf(
                    (ContextCompat.getColor(this, startColor)),
                    (ContextCompat.getColor(this, endColor))
                )
                val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, statusBarGradiant)
                view_pager.background = gradientDrawable
            }
        }
    }

    override fun onPageSelected(position: Int) {
        updateIndicators(position)
    }

    override fun onPageScrollStateChanged(state: Int) = Unit

    private fun updateIndicators(position: Int) {
        // On the last page the dots are hidden but keep their space, while the start button
        // appears; elsewhere the button is removed from the layout.
        findViewById<TabLayout>(R.id.tabDots)?.visibility = if (isLastPage(position)) View.INVISIBLE else View.VISIBLE
        findViewById<Button>(R.id.btn_start)?.visibility = if (isLastPage(position)) View.VISIBLE else View.GONE
    }

    private fun isLastPage(position: Int): Boolean {
        // Without an adapter, position 0 counts as the last page; with 3 pages, position 2 is the
        // last.
        return position == (pagerAdapter?.count?.minus(1) ?: 0)
    }

    private fun setupPager(pages: List<OnboardingPage>) {
        pagerAdapter = OnboardingPagerAdapter(supportFragmentManager, pages)
        view_pager.adapter = pagerAdapter
        view_pager.addOnPageChangeListener(this)
        // The dots follow the pager, and the true flag makes them refresh when the adapter's data
        // changes.
        tabDots.setupWithViewPager(view_pager, true)

        // Indicators for the starting page are set here because no page change has been reported
        // yet.
        if (pendingPage >= 0) {
            updateIndicators(pendingPage)
            pendingPage = -1
        }
    }

    private fun setupStartButton() {
        btn_start.setOnClickListener {
            // The navigator is handed to the view model, which decides where to go.
            viewModel.onStartClicked(navigator)
        }
    }

    /**
     * Builds the onboarding component from components held by the application and fills the three
     * injected fields; the casts throw if the application is not a BaseDIApplication.
     */
    fun setupComponent() {
        OnboardingComponent
            .builder()
            .onboardingModule(OnboardingModule(this))
            .applicationComponent(AnalyticsProvider(application as BaseDIApplication))
            .networkComponent((application as BaseDIApplication).androidResourcesBaseComponent)
            .repositoryComponent((application as BaseDIApplication).configurationBaseComponent)
            .build()
            .inject(this)
    }
}
