/*
 * Shows the help screen with a light or dark theme chosen from stored preferences, a coloured
 * status bar and a toolbar whose up button acts as back.
 */
package com.draletro.simplequotewidget.activities;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import com.draletro.simplequotewidget.R;
import com.draletro.simplequotewidget.mainApp;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Help screen: how to place a quote widget on the home screen.
 */
public class HelpActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // A missing "isDarkTheme" counts as dark, so the light AppTheme is set only when false is
        // stored, and before super.onCreate so the views use it.
        if(!mainApp.preferences.getBoolean("isDarkTheme", true)){
            setTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        // The status bar colour below takes effect only with this flag set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimaryDark));
        setContentView(R.layout.activity_help);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up acts as back rather than opening a parent screen.
        onBackPressed();
        return true;
    }
}
