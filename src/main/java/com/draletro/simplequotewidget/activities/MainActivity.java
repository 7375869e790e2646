/*
 * Home screen that applies the theme, wires the card grid and the navigation drawer, and does
 * background setup on every creation. It restarts the quote import service when few quotes are
 * stored, schedules a daily persisted job, and counts launches to decide when to ask for a rating.
 * Card clicks in onClick open the other activities or run share and store actions through
 * AppActions. The rating counter lives in mainApp.preferences, next to the theme flag read at the
 * top of onCreate.
 */
package com.draletro.simplequotewidget.activities;

import helpers.AppActions;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.draletro.simplequotewidget.ImportQuoteService;
import com.draletro.simplequotewidget.R;
import com.draletro.simplequotewidget.SchedulingService;
import com.draletro.simplequotewidget.mainApp;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;

import app.widget.Quote;

import androidx.core.content.ContextCompat;
import androidx.work.WorkManager;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Dark theme is the default; the light AppTheme has to be applied before super.onCreate so
        // inflated views pick it up.
        if(!mainApp.preferences.getBoolean("isDarkTheme", true)){
            setTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);

        int sdkVersion = Build.VERSION.SDK_INT;

        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimaryDark));

        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);

        CardView crdQuotes = findViewById(R.id.crdQuotes);
        crdQuotes.setOnClickListener(this);

        CardView crdCats = findViewById(R.id.crdCats);
        crdCats.setOnClickListener(this);

        CardView crdShare = findViewById(R.id.crdShare);
        crdShare.setOnClickListener(this);

        CardView crdHelp = findViewById(R.id.crdHelp);
        crdHelp.setOnClickListener(this);

        CardView crdSettings = findViewById(R.id.crdHelp);
        crdSettings.setOnClickListener(this);

        CardView crdRate = findViewById(R.id.crdRate);
        crdRate.setOnClickListener(this);


        DrawerLayout navigationDrawerLayout = findViewById(R.id.drawerlayout);

        ActionBarDrawerToggle navigationToggle = new ActionBarDrawerToggle(this, navigationDrawerLayout, toolbar);
        // The toggle listens to drawer slides so its indicator animates between the open and
        // closed states.
        navigationDrawerLayout.setDrawerListener(navigationToggle);

        // Sync the toggle's indicator and content description with the drawer state
        DrawerLayout toggleDrawerLayout = navigationToggle.mDrawerLayout;
        View startDrawer = toggleDrawerLayout.findDrawerWithGravity(Gravity.START);
        // Position 1 draws the indicator as fully open and 0 as closed; a missing start drawer
        // counts as closed.
        if (startDrawer != null ? toggleDrawerLayout.isDrawerOpen(startDrawer) : false) {
            navigationToggle.setPosition(1.0F);
        } else {
            navigationToggle.setPosition(0.0F);
        }
        View currentStartDrawer = toggleDrawerLayout.findDrawerWithGravity(Gravity.START);
        // The accessibility description names the action the button will perform: close while the
        // drawer is open, open otherwise.
        int contentDescriptionRes = (currentStartDrawer != null ? toggleDrawerLayout.isDrawerOpen(currentStartDrawer) : false) ? navigationToggle.mCloseDrawerContentDescRes : navigationToggle.mOpenDrawerContentDescRes;
        boolean warned = navigationToggle.mWarnedForDisplayHomeAsUp;
        ActionBarDrawerToggle.Delegate toggleDelegate = navigationToggle.mActivityImpl;
        // Setting the flag after logging keeps this warning to at most once per toggle.
        if (!warned && !toggleDelegate.isNavigationVisible()) {
            Log.w("ActionBarDrawerToggle",
                    "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            navigationToggle.mWarnedForDisplayHomeAsUp = true;
        }
        toggleDelegate.setActionBarUpIndicator(navigationToggle.mSlider, contentDescriptionRes);

        NavigationView navigationView = findViewById(R.id.navigationview);
        navigationView.setNavigationItemSelectedListener(this);

        // Stops any running import before deciding whether to start a new one.
        stopService(new Intent(this, ImportQuoteService.class));

        // The import only starts while fewer than 4000 quotes are stored, so launches with a
        // fuller database skip it.
        if (Quote.getAllQuotes(getApplicationContext()).size() < 4000) {
            Intent importIntent = new Intent(this, ImportQuoteService.class);
            importIntent.setAction("QUOTEUPDATE");

            // From Android O on, a background app cannot start a plain service, so the import is
            // started as a foreground service, which must then call startForeground promptly.
            if (sdkVersion >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(this, importIntent);
            } else {
                startService(importIntent);
            }

        }


        WorkManager.getInstance(getApplicationContext());

        Context context = getApplicationContext();
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(JOB_SCHEDULER_SERVICE);
        ComponentName componentName = new ComponentName(context, SchedulingService.class);
        // Job id 1 with an 86400000 ms period, that is once every 24 hours, persisted across
        // reboots; scheduling the same id again replaces the earlier job, so repeated launches do
        // not pile up jobs.
        JobInfo jobInfo = new JobInfo.Builder(1, componentName).setPeriodic(86400000).setPersisted(true).build();
        jobScheduler.schedule(jobInfo);

        // If either preference flag is set, the launch counter is left untouched and no dialog
        // appears.
        if(mainApp.preferences.getBoolean("neverSelected", false) || mainApp.preferences.getBoolean("rated", false)) {
            return;
        }else{
            int rateCount = mainApp.preferences.getInt("rateCounter", 0);
            rateCount++;
            // Example: a stored count of 3 becomes 4, so the dialog shows and the counter restarts
            // at 1; the next two launches store 2 and 3, and the third one shows it again.
            if(rateCount > 3){
                mainApp.preferences.edit().putInt("rateCounter", 1).commit();
                AppActions.showRateDialog(MainActivity.this);
            }else{
                mainApp.preferences.edit().putInt("rateCounter", rateCount).commit();
            }
        }

    }

    @Override
    public void onClick(View view) {

        int id = view.getId();

        switch (id){
            case R.id.crdHelp:
                startActivity(new Intent(MainActivity.this, HelpActivity.class));
                break;
            case R.id.crdCats:
                startActivity(new Intent(MainActivity.this, CategoryListActivity.class));
                break;

            case R.id.crdRate:
                AppActions.openStorePage(MainActivity.this);
                break;

            case R.id.crdShare:
                AppActions.shareApp(MainActivity.this);
                break;

            case R.id.crdQuotes:
                startActivity(new Intent(MainActivity.this, WidgetListActivity.class));
                break;
        }
    }
}
