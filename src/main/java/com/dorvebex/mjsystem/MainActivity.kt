/*
 * Starts the app's main screen: shows a blocking loading dialog, compares the stored version code
 * with the built-in one, and runs any upgrade and then the data load in coroutines that dismiss
 * their dialogs when done. It then wires the toolbar to the navigation graph and opens an update
 * or welcome activity on top when the version state calls for it. On every resume it compares each
 * applied setting with the current setting and re-runs the matching work behind a dialog. Dialogs
 * are dismissed on pause, and the stored jobs are cancelled on destroy.
 */
package com.dorvebex.mjsystem

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.preference.PreferenceManager
import app.glide.AppMajorList
import e.a.a.dbedit.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivity : AppCompatActivity() {
    private lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration

    private var updatingDialog: AlertDialog?            = null
    private var loadingDialog: AlertDialog?             = null
    /**
     * These two are shown by onResume while a settings change is processed; unlike the other
     * dialogs they are not private.
     */
    var settingChangeDialog: AlertDialog?       = null
    var settingChangeExtraDialog: AlertDialog?  = null

    /**
     * Kept so onDestroy can cancel whichever of these is still running.
     */
    private var job: Job?       = null
    private var jobZero: Job?   = null
    private var jobExtra: Job?  = null

    /**
     * One of "no_version", "same_version" or "update_version"; set in onCreate and used at its end
     * to choose which extra activity to start.
     */
    private var versionState   = "no_version"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // findViewById returns null when the inflated layout has no view with id det_cl, so the
        // flag records which layout is in use.
        val mainViewModel: MainViewModel by viewModels()
        if (findViewById<ConstraintLayout>(R.id.det_cl) != null) {
            // The ConstraintLayout with id det_cl was found.
            mainViewModel.isDetLayoutPresent = true
        } else {
            // The ConstraintLayout with id det_cl was not found.
            mainViewModel.isDetLayoutPresent = false
        }

        // Not cancelable, so it stays up until dismissDialog is called from the load job or from
        // onPause.
        loadingDialog = AlertDialog.Builder(this)
            .setCancelable(false)
            .setView(R.layout.dialog_loading)
            .create()
        loadingDialog!!.show()

        AppMajorList.initialize(this)

        val versionCodeKey  = getString(R.string.version_code)
        val sharedPrefs       = PreferenceManager.getDefaultSharedPreferences(this)
        // -1 is the default when no code has been stored, which marks a fresh install.
        val savedVersionCode  = sharedPrefs.getInt(versionCodeKey, -1)
        // Worked cases: a stored 9 gives same_version, a stored -1 gives no_version, and a stored
        // 7 gives update_version.
        val actualVersionCode = 9

        // Check for first run or upgrade
        if (actualVersionCode == savedVersionCode) { versionState = "same_version" }
        else if (savedVersionCode == -1)           { versionState = "no_version" } //new install
        else if (actualVersionCode > savedVersionCode)
            versionState = "update_version"

        // Stored right away, before any upgrade work runs, so the next start compares against 9.
        sharedPrefs.edit().putInt(versionCodeKey, actualVersionCode).apply()

        // Stays null unless an upgrade is needed; upgrade?.join() then returns without waiting.
        var upgrade: Job? = null
        if (versionState == "update_version") {
            updatingDialog = AlertDialog.Builder(this)
                .setCancelable(false)
                .setView(R.layout.dialog_updating)
                .create()
            updatingDialog!!.show()

            // The upgrade runs off the main thread, so the updating dialog draws; loadData below
            // waits for it to finish.
            upgrade = CoroutineScope(Dispatchers.Main).launch {
                withContext(Dispatchers.IO) {
                    AppMajorList.updateToNewVersion()
                }
                // Runs back on the main dispatcher once withContext returns, that is, after
                // updateToNewVersion completes.
                AppMajorList.dismissDialog(updatingDialog)
            }
        }
        // loadData is not awaited here. The loading dialog is dismissed once loading has finished.
        job =   CoroutineScope(Dispatchers.IO).launch {
            upgrade?.join()
            withContext(Dispatchers.Default) {
                AppMajorList.loadData()
            }
            AppMajorList.dismissDialog(loadingDialog)
        }

        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        // Must come before the destination listener, which relies on supportActionBar being
        // non-null.
        setSupportActionBar(toolbar)

        // The cast throws if nav_host_fragment is not a NavHostFragment.
        val navHostFragment: NavHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController

        // Resolve nested graphs down to the real start destination
        var destination: NavDestination = navController.graph
        // Example: if the root graph's start is a nested graph whose start is fragment X, the loop
        // ends on X and its id is used. The !! throws if a start id has no node.
        while (destination is NavGraph) {
            destination = destination.findNode(destination.startDestination)!!
        }
        val startDestinationIds = setOf(destination.id)

        // Only this single id counts as top level, so every other destination may show an up
        // arrow.
        val builder: AppBarConfiguration.Builder =
            AppBarConfiguration.Builder(startDestinationIds)
        builder.setFallbackOnNavigateUpListener { false }

        appBarConfiguration = builder.build()

        toolbar.setupWithNavController(navController,appBarConfiguration)
        // Added after the toolbar's own listener, so this rule is the one the toolbar shows.
                navController.addOnDestinationChangedListener {
                    _: NavController, currentDestination: NavDestination, _ ->
                    val title = currentDestination.label
                    supportActionBar!!.title = title
                    // Only these four destinations get the arrow; all others, including the start
                    // destination, hide it.
                    val shouldDisplayUpArrow = when (currentDestination.id) {
                        R.id.memorizeMainFragment -> true
                        R.id.recallMainFragment -> true
                        R.id.helpFragment -> true
                        R.id.infoFragment -> true
                        else -> false
                    }
                    supportActionBar!!.setDisplayHomeAsUpEnabled(shouldDisplayUpArrow)
                    // Clearing the icon also removes any navigation icon left on the toolbar from
                    // the previous destination.
                    if (!shouldDisplayUpArrow) toolbar.navigationIcon = null
                }

        // The chosen activity opens on top of this one; for same_version the branch value is
        // discarded and nothing starts.
        when (versionState) {
            "update_version" -> {
                val intent = Intent(this, UpdateActivity::class.java)
                startActivity(intent)
            }
            "no_version"     -> {
                val intent = Intent(this, WelcomeActivity::class.java)
                startActivity(intent)
            }
            else -> "same_version"
        }
    }
    override fun onResume() { //onResume is always called even after oncreate so use this function
        super.onResume()
        // A mismatch means the setting changed since it was last applied. Copying it first means a
        // later resume does not start the work again.
        if (AppMajorList.leadingZeroApplied != AppMajorList.leadingZeroSetting) {
            AppMajorList.leadingZeroApplied = AppMajorList.leadingZeroSetting
            settingChangeDialog = AlertDialog.Builder(this)
                .setCancelable(false)
                .setView(R.layout.dialog_setting_change)
                .create()
            settingChangeDialog!!.show()
            jobZero = CoroutineScope(Dispatchers.IO).launch {
                AppMajorList.checkLeadingZeroChange(this@MainActivity)
            }
        }
        if (AppMajorList.extraDataApplied != AppMajorList.extraDataSetting) {
            AppMajorList.extraDataApplied = AppMajorList.extraDataSetting
            // Turning extra data on runs the check in the background behind a dialog. Turning it
            // off calls resetExtraData directly on the main thread, with no dialog.
            if (AppMajorList.extraDataApplied) {
                settingChangeExtraDialog = AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setView(R.layout.dialog_setting_change)
                    .create()
                settingChangeExtraDialog!!.show()
                jobExtra  = CoroutineScope(Dispatchers.IO).launch {
                    AppMajorList.checkExtraDataChange(this@MainActivity)
                }
            } else {
                AppMajorList.resetExtraData()
            }
        }
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)
        // Returning true makes the inflated menu appear.
        return true
    }
    /**
     * The result of super is ignored, and every path returns true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here.
        super.onOptionsItemSelected(item)
        when (item.itemId) {
            R.id.action_settings -> {
                val intent = Intent(this, SettingsActivity2::class.java)
                startActivity(intent)
                return true
            }
            R.id.action_rate -> {
                val appPackageName: String =  packageName
                try {
                    // Tries the market: scheme first, then the web store URL, and shows a toast
                    // only when neither intent finds an activity.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
                } catch (anfe: ActivityNotFoundException) {
                    try {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=$appPackageName")
                            )
                        )
                    } catch (anfe: ActivityNotFoundException) {
                        Toast.makeText(
                            this@MainActivity, "You don't have any app that can " +
                            "open this link", Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
        return true
    }

    override fun onPause() {
        // Another activity is taking focus (this activity is about to be "paused").
        super.onPause()
        // Any of these may still be null if it was never created; all four are passed to
        // dismissDialog on every pause.
        AppMajorList.dismissDialog(loadingDialog)
        AppMajorList.dismissDialog(settingChangeDialog)
        AppMajorList.dismissDialog(settingChangeExtraDialog)
        AppMajorList.dismissDialog(updatingDialog)
    }
    override fun onDestroy() {
        super.onDestroy()
        // Only jobs that are still active are cancelled; a finished or null job is skipped.
        if (job?.isActive == true) job!!.cancel()
        if (jobZero?.isActive == true)  jobZero!!.cancel()
        if (jobExtra?.isActive == true)  jobExtra!!.cancel()
    }
}
