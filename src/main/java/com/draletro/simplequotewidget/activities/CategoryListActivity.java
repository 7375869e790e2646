/*
 * Shows the quote categories from a string-array resource as a two-column grid, with a close
 * button that ends the activity. onCreate applies the theme and status bar color, builds the grid,
 * and hands the category names to a WidgetListAdapter whose item clicks go to an ItemClickHandler
 * bound to this activity.
 */
package com.draletro.simplequotewidget.activities;

import listeners.ItemClickHandler;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draletro.simplequotewidget.R;
import com.draletro.simplequotewidget.mainApp;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;

import app.widget.WidgetListAdapter;

public class CategoryListActivity extends AppCompatActivity implements View.OnClickListener {

    public RecyclerView categoryRecycler;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Dark theme is the default when the preference is unset; the light AppTheme has to be set
        // before super.onCreate so the views inflate with it.
        if(!mainApp.preferences.getBoolean("isDarkTheme", true)){
            setTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);

        Window window = this.getWindow();
        // The status bar color set on the next line only takes effect while the window draws the
        // system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimaryDark));
        setContentView(R.layout.activity_categorylist);

        categoryRecycler = findViewById(R.id.rvCategories);
        categoryRecycler.setHasFixedSize(true);

        GridLayoutManager categoryLayoutManager = new GridLayoutManager(this, 2);
        categoryRecycler.setLayoutManager(categoryLayoutManager);


        ImageView img_close = findViewById(R.id.img_close);
        img_close.setOnClickListener(this);

        String[] categories = getResources().getStringArray(R.array.quotecategories);
        // Copied into an ArrayList because Arrays.asList only gives a fixed-size view over the
        // array.
        ArrayList<String> categoryList = new ArrayList<>(Arrays.asList(categories));

        WidgetListAdapter categoryAdapter = new WidgetListAdapter(categoryList, categoryList.size(), new ItemClickHandler(6, CategoryListActivity.this), 0);
        categoryRecycler.setAdapter(categoryAdapter);


    }


    @Override
    public void onClick(View view) {

        int id = view.getId();

        switch (id){
            case R.id.img_close:
                finish();
                break;
        }

    }
}
