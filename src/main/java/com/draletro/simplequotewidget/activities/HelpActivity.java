package com.draletro.simplequotewidget.activities;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import com.draletro.simplequotewidget.R;
import com.draletro.simplequotewidget.mainApp;

import f.l_2;

/**
 * Help screen: how to place a quote widget on the home screen.
 */
public class HelpActivity extends l_2 {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if(!mainApp.preferences.getBoolean("isDarkTheme", true)){
            setTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimaryDark));
        setContentView(R.layout.activity_help);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        v(toolbar);
        m().x0(true);
        m().y0();
    }

    /**
     * The toolbar's back action is handled the same way as the back key.
     */
    @Override
    public final boolean u() {
        onBackPressed();
        return true;
    }
}
