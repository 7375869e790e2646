/*
 * Configures one home-screen quote widget. onCreate reads the widget id from the launching intent
 * and loads that widget's settings row through WidgetSettings. If there is no row, it inserts one
 * with default styling and a random quote, or a seeded default quote when none are stored, then
 * builds a tab pager of config fragments bound to that row. Later edits, a random quote from
 * onClick or a color from the picker dialog, are written to the same row through the shared
 * pendingValues. refreshWidgetPreview then reloads the row and posts a redraw of the preview. The
 * configured flag decides the row's fate: it is set for a row that already existed or by Save, and
 * onDestroy deletes the row while it is still false.
 */
package com.draletro.simplequotewidget;

import runners.RefreshRunnable;

import android.appwidget.AppWidgetManager;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.draletro.simplequotewidget.data.QuoteContentProvider;
import com.draletro.simplequotewidget.data.WidgetContentProvider;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import app.widget.Quote;
import app.widget.WidgetSettings;
import app.widget.ui.ConfigHost;
import app.widget.ui.ShadowConfigFragment;
import app.widget.ui.ThemeColors;
import app.widget.ui.WidgetConfigFragment;
import ui.WidgetPagerAdapter;

import androidx.appcompat.app.AppCompatActivity;

import tabs.TabSelectListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import helpers.AppActions;

/**
 * Serves as the ConfigHost for the pager fragments, the click listener for the Save button and the
 * random-quote area, and the receiver of color picker results.
 */
public class TextWidgetConfigureActivity extends AppCompatActivity implements ConfigHost, View.OnClickListener, ColorPickerDialogListener
{
  public TextView quoteTextView;
  public ImageView backgroundImage;
  public ImageView previewImage;
  public RelativeLayout randomQuoteLayout;
  /**
   * Stays -1 unless the launching intent carried the set-quote action; it then holds the quote id
   * taken from that intent, or 1 when the extra is absent.
   */
  public int pendingQuoteId = -1;
  /**
   * Id of the quote shown in quoteTextView; it follows the row's currentQuoteId after onCreate and
   * after each random pick.
   */
  public int quoteId = 0;
  /**
   * Becomes true when an existing settings row is found or when Save is pressed; onDestroy deletes
   * the row only while this is still false.
   */
  public boolean configured = false;

  /**
   * 0 means no widget id was delivered, and onCreate then finishes without touching the database.
   */
  public int appWidgetId;

  public TextWidgetConfigureActivity()
  {
    appWidgetId = 0;
    pendingQuoteId = -1;
    quoteId = 0;
  }

  public TabLayout tabLayout;
  public ViewPager viewPager;

  /**
   * Scratch buffer reused for single-column updates; it is cleared before each use so a column
   * from an earlier update is not written again.
   */
  public ContentValues pendingValues;
  /**
   * The row being edited; its rowId is the _id in the widget provider and is used for every
   * update, reload and the delete in onDestroy.
   */
  public WidgetSettings widgetSettings;
  public Quote currentQuote;

  /**
   * Reloads the row so the preview reflects what was just written, then posts the redraw to
   * backgroundImage so it runs on the UI thread after the current callback; widgetSettings must
   * already be non-null.
   */
  public final void refreshWidgetPreview()
  {
    this.widgetSettings = WidgetSettings.findByUri(this.widgetSettings.rowId, this);
    this.backgroundImage.post(new RefreshRunnable(19, this));
  }

  @Override
  public final void onCreate(Bundle savedInstanceState)
  {
    // The dark theme is assumed when the preference is missing; the light AppTheme is applied only
    // when it is explicitly false, and it has to be set before super.onCreate.
    if (!mainApp.preferences.getBoolean("isDarkTheme", true)) 
    {
    	this.setTheme(R.style.AppTheme);
    }
    super.onCreate(savedInstanceState);
    Window window = this.getWindow();
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimaryDark));
    // Set first so that leaving by back or finish without Save tells the launcher not to add the
    // widget.
    this.setResult(RESULT_CANCELED);
    this.setContentView(R.layout.activity_text_widget_configure);
    Toolbar toolbar = this.findViewById(R.id.toolbar);
    this.setSupportActionBar(toolbar);
    this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    this.pendingValues = new ContentValues();

    this.quoteTextView = this.findViewById(R.id.textViewQuote);
    this.backgroundImage = this.findViewById(R.id.backgroundImage);
    this.previewImage = findViewById(R.id.previewImage);
    this.randomQuoteLayout = this.findViewById(R.id.randomQuote);
    this.randomQuoteLayout.setOnClickListener(this);
    this.viewPager = this.findViewById(R.id.viewpager);
    this.tabLayout = findViewById(R.id.tabLayout);
    // Let the tab layout follow page changes of the pager
    TabLayout.TabLayoutOnPageChangeListener pageListener = new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout);
    // The pager's listener list is accessed directly and may still be null here, so it is created
    // on demand.
    if (this.viewPager.mOnPageChangeListeners == null)
    {
    	this.viewPager.mOnPageChangeListeners = new ArrayList<>();
    }
    this.viewPager.mOnPageChangeListeners.add(pageListener);
    this.tabLayout.setOnTabSelectedListener(new TabSelectListener(this, 1));
    this.findViewById(R.id.buttonSave).setOnClickListener(this);
    Intent widgetIntent = this.getIntent();
    Bundle extraBundle = widgetIntent.getExtras();
    if (extraBundle != null) 
    {
    	// A missing extra yields 0, which is treated below as no widget.
    	int id = extraBundle.getInt("appWidgetId", 0);
    	this.appWidgetId = id;
    }
    if (this.appWidgetId == 0) 
    {
    	this.finish();
    } 
    else 
    {
    	// Null means this widget has no settings row yet.
    	widgetSettings = WidgetSettings.findByWidgetId(this, this.appWidgetId);
    	if (widgetSettings != null) 
    	{
    		// A set-quote action overrides the stored quote: the id is written to the row, then
    		// the row is read again so currentQuoteId below picks up the new value.
    		if ((this.getIntent() != null) && (this.getIntent().getAction() != null) && (this.getIntent().getAction().equalsIgnoreCase("argActionSetQuote"))) 
    		{
    			this.pendingQuoteId = this.getIntent().getIntExtra("currentQuoteId", 1);
    			ContentValues values = new ContentValues();
    			values.put("currentQuoteId", this.pendingQuoteId);
    			WidgetSettings.updateValues(values, this.widgetSettings.rowId, this);
    			widgetSettings = WidgetSettings.findByWidgetId(this, this.appWidgetId);
    		}
    		quoteId = widgetSettings.currentQuoteId;
    		// currentQuote may be null here, so the text falls back to an empty string.
    		currentQuote = Quote.findById(this, this.quoteId);
    		quoteTextView.setText(currentQuote != null ? currentQuote.text : "");
    		WidgetPagerAdapter wpa = new WidgetPagerAdapter(this.getSupportFragmentManager(), widgetSettings.rowId, widgetSettings.widgetId);
    		this.viewPager.setAdapter(wpa);
    		// Clearing the pending-populate flag lets the pager populate now, and page 0 is
    		// selected without smooth scrolling.
    		this.viewPager.mPopulatePending = false;
    		this.viewPager.setCurrentItemInternal(0, false, false, 0);
    		// Builds the tabs from the adapter's pages, so it must follow setAdapter.
    		this.tabLayout.setupWithViewPager(this.viewPager);
    		this.configured = true;
    	} 
    	else 
    	{
    		// No row exists, so a settings object with defaults is built, inserted and becomes the
    		// edited row; configured stays false, so the row is dropped if the user leaves without
    		// saving.
    		int id = this.appWidgetId;
    		WidgetSettings toBeInserted = new WidgetSettings();
    		toBeInserted.imagePath = null;
    		toBeInserted.widgetId = id;
    		toBeInserted.imageName = "";
    		ArrayList list = Quote.getAllQuotes(this);

    		// Without any stored quote a default one is inserted first
    		if (list.size() == 0) 
    		{
            	Quote q = new Quote();
            	q.author = "Dr. Seuss";
                q.category = "life";
                q.description = "Today you are You, that is truer than true. There is no one alive who is Youer than You.";
                q.language = "english";
            	q.text = "Today you are You, that is truer than true. There is no one alive who is Youer than You.";
            	
            	Context context = this.getApplicationContext();
            	ContentValues values = new ContentValues();
            	values.put("author", q.author);
            	values.put("category", q.category);
            	values.put("description", q.description);
            	values.put("language", q.language);
            	values.put("quotetext", q.text);
            	values.put("recordid", q.recordId);

				Uri insertedUri = context.getContentResolver().insert(QuoteContentProvider.contentUri, values);
				// The inserted URI ends in the new row id, which becomes the quote's id so the
				// widget row can reference it.
				long insertedId = ContentUris.parseId(insertedUri);
				q.id = (int) insertedId;
				this.currentQuote = q;
    		} 
    		else 
    		{
    			// Uniform pick: with 5 stored quotes, nextInt(5) returns an index from 0 to 4.
    			this.currentQuote = (Quote) list.get(new Random().nextInt(list.size()));
    		}
            this.quoteId = currentQuote.id;
            quoteTextView.setText(currentQuote.text);
            
            // Default styling: a black first frame 5 wide, second and third frames off, white text
            // at size 18 with a black shadow offset by 2,2, and the theme's primary color as
            // background.
            toBeInserted.currentQuoteId = quoteId;
            toBeInserted.frame1Enabled = 1;
            toBeInserted.frame1Color = Color.BLACK;
            toBeInserted.frame1Radious = 0;
            toBeInserted.frame1Width = 5;
            // Milliseconds since the epoch.
            toBeInserted.createdOn = System.currentTimeMillis();
            toBeInserted.description = "";
            toBeInserted.albumName = "";
            toBeInserted.flag = "new";
            toBeInserted.frame2Enabled = 0;
            toBeInserted.frame2Color = Color.WHITE;
            toBeInserted.frame2Radious = 0;
            toBeInserted.frame2Width = 10;
            toBeInserted.frame3Enabled = 0;
            toBeInserted.frame3Color = Color.DKGRAY;
            toBeInserted.frame3Radious = 0;
            toBeInserted.frame3Width = 5;
            toBeInserted.textsize = 18;
            toBeInserted.shadowColor = Color.BLACK;
            toBeInserted.textItself = "Your text";
            toBeInserted.isNoAction = 0;
            toBeInserted.isShowAuthor = 1;
            toBeInserted.isBackTransparent = 1;
            toBeInserted.isShadowEnable = 1;
            toBeInserted.gravity = 0;
            toBeInserted.fontIndex = 2;
            toBeInserted.textColor = Color.WHITE;
            toBeInserted.backColor = ThemeColors.primaryColor;
            toBeInserted.alignment = 0;
            toBeInserted.shadowRadious = 1;
            toBeInserted.shadowX = 2;
            toBeInserted.shadowY = 2;

            // Each field is copied by column name; actionOnClick, isStrokeEnable and strokeColor
            // were not assigned above, so they keep WidgetSettings' initial values.
            ContentValues widgetSettingsContentValues = new ContentValues();
            widgetSettingsContentValues.put("createdon", toBeInserted.createdOn);
            widgetSettingsContentValues.put("description", toBeInserted.description);
            widgetSettingsContentValues.put("flag", toBeInserted.flag);
            widgetSettingsContentValues.put("albumName", toBeInserted.albumName);
            widgetSettingsContentValues.put("widgetId", toBeInserted.widgetId);
            widgetSettingsContentValues.put("frame1Radious", toBeInserted.frame1Radious);
            widgetSettingsContentValues.put("frame1Color", toBeInserted.frame1Color);
            widgetSettingsContentValues.put("frame1Enabled", toBeInserted.frame1Enabled);
            widgetSettingsContentValues.put("currentQuoteId", toBeInserted.currentQuoteId);
            widgetSettingsContentValues.put("frame2Radious", toBeInserted.frame2Radious);
            widgetSettingsContentValues.put("frame2Color", toBeInserted.frame2Color);
            widgetSettingsContentValues.put("frame2Enabled", toBeInserted.frame2Enabled);
            widgetSettingsContentValues.put("frame3Radious", toBeInserted.frame3Radious);
            widgetSettingsContentValues.put("frame3Color", toBeInserted.frame3Color);
            widgetSettingsContentValues.put("frame3Enabled", toBeInserted.frame3Enabled);
            widgetSettingsContentValues.put("frame1Width", toBeInserted.frame1Width);
            widgetSettingsContentValues.put("frame2Width", toBeInserted.frame2Width);
            widgetSettingsContentValues.put("frame3Width", toBeInserted.frame3Width);
            widgetSettingsContentValues.put("imageName", toBeInserted.imageName);
            widgetSettingsContentValues.put("imagePath", toBeInserted.imagePath);
            widgetSettingsContentValues.put("actionOnClick", toBeInserted.actionOnClick);
            widgetSettingsContentValues.put("alignment", toBeInserted.alignment);
            widgetSettingsContentValues.put("backColor", toBeInserted.backColor);
            widgetSettingsContentValues.put("textColor", toBeInserted.textColor);
            widgetSettingsContentValues.put("fontIndex", toBeInserted.fontIndex);
            widgetSettingsContentValues.put("gravity", toBeInserted.gravity);
            widgetSettingsContentValues.put("isBackTransparent", toBeInserted.isBackTransparent);
            widgetSettingsContentValues.put("isShowAuthor", toBeInserted.isShowAuthor);
            widgetSettingsContentValues.put("isNoAction", toBeInserted.isNoAction);
            widgetSettingsContentValues.put("textItself", toBeInserted.textItself);
            widgetSettingsContentValues.put("shadowColor", toBeInserted.shadowColor);
            widgetSettingsContentValues.put("shadowRadious", toBeInserted.shadowRadious);
            widgetSettingsContentValues.put("shadowX", toBeInserted.shadowX);
            widgetSettingsContentValues.put("shadowY", toBeInserted.shadowY);
            widgetSettingsContentValues.put("textsize", toBeInserted.textsize);
            widgetSettingsContentValues.put("isShadowEnable", toBeInserted.isShadowEnable);
            widgetSettingsContentValues.put("isStrokeEnable", toBeInserted.isStrokeEnable);
            widgetSettingsContentValues.put("strokeColor", toBeInserted.strokeColor);

            // The insert yields the new _id, which is kept as rowId so later updates and the
            // onDestroy delete target this row.
            Uri uri = this.getContentResolver().insert(WidgetContentProvider.contentUri, widgetSettingsContentValues);
            long id2 = ContentUris.parseId(uri);
            toBeInserted.rowId = (int) id2;
            this.widgetSettings = toBeInserted;
            // Same pager setup as in the existing-row branch, but here configured stays false.
            WidgetPagerAdapter wpa = new WidgetPagerAdapter(this.getSupportFragmentManager(), this.widgetSettings.rowId, this.widgetSettings.widgetId);
            this.viewPager.setAdapter(wpa);
            this.viewPager.mPopulatePending = false;
            this.viewPager.setCurrentItemInternal(0, false, false, 0);
            this.tabLayout.setupWithViewPager(this.viewPager);
          }
          // refreshWidgetPreview reads the row back by rowId, so the preview shows what the
          // provider stored in either branch.
          quoteTextView.setText(this.currentQuote != null ? this.currentQuote.text : "");
          refreshWidgetPreview();
        }
    
    
  }

  @Override
  public final void onDestroy()
  {
    // An unsaved configuration removes its settings row again, unless the screen is only
    // recreated for a configuration change and loads the row again
    if (!this.configured && !this.isChangingConfigurations() && this.widgetSettings != null) 
    {
    	// The delete selects by _id; for example, rowId 7 gives the selection "_id=7".
    	int id = this.widgetSettings.rowId;
    	this.getContentResolver().delete(WidgetContentProvider.contentUri, "_id=" + id, null);
    }
    super.onDestroy();
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId()) 
    {
      case R.id.buttonSave:
        // Pushes the stored settings to the real widget before returning, so it shows the
        // configured quote once placed.
        QuoteWidget.updateWidget(this, AppWidgetManager.getInstance(this), this.appWidgetId);
        Intent intent = new Intent();
        // The launcher expects the widget id echoed back with RESULT_OK in order to keep the
        // widget.
        intent.putExtra("appWidgetId", this.appWidgetId);
        // Keeps onDestroy from deleting the row.
        this.configured = true;
        this.setResult(RESULT_OK, intent);
        finish();
        break;
      case R.id.randomQuote:
    	  // Picks a new random quote, stores its id as currentQuoteId in the row and reloads the
    	  // row; refreshWidgetPreview then reloads it once more before redrawing.
    	  ArrayList list = Quote.getAllQuotes(this);
    	  Quote q = (Quote) list.get(new Random().nextInt(list.size()));

    	  currentQuote = q;
    	  quoteId = q.id;
    	  quoteTextView.setText(currentQuote.text);     
    	  pendingValues.clear();
    	  pendingValues.put("currentQuoteId", Integer.valueOf(this.quoteId));
    	  WidgetSettings.updateValues(pendingValues, this.widgetSettings.rowId, this);
    	  widgetSettings = WidgetSettings.findByUri(this.widgetSettings.rowId, this);
    	  refreshWidgetPreview();
        break;
    }
  }

  /**
   * Writes the picked color to the column matching the dialog id, then copies it into each
   * matching fragment held by the fragment manager so their buttons and fields agree with the row.
   */
  @Override
  public final void onColorSelected(int dialogId, int color)
  {
    // 1: text color, 2: background color, 3: shadow color
    switch (dialogId) 
    {
      case 1:
        this.pendingValues.clear();
        this.pendingValues.put("textColor", color);
        WidgetSettings.updateValues(this.pendingValues, this.widgetSettings.rowId, this);
        // Every WidgetConfigFragment the manager holds is updated, not only the visible one; each
        // gets its button tinted and its textColor field set.
        Iterator iterator = this.getSupportFragmentManager().mFragmentStore.getFragments().iterator();
        while (iterator.hasNext()) 
        {
          Fragment fg = (Fragment) iterator.next();
          if (fg instanceof WidgetConfigFragment) 
          {
        	  WidgetConfigFragment mf = (WidgetConfigFragment) fg;
        	  AppActions.applyColor(mf.textColorButton, color);
        	  mf.textColor = color;
          }
        }
        break;
      case 2:
        this.pendingValues.clear();
        this.pendingValues.put("backColor", color);
        WidgetSettings.updateValues(this.pendingValues, this.widgetSettings.rowId, this);
        // Same pass as for the text color, updating backgroundColorButton and backgroundColor.
        Iterator iterator2 = this.getSupportFragmentManager().mFragmentStore.getFragments().iterator();
        while (iterator2.hasNext()) 
        {
          Fragment fg = (Fragment) iterator2.next();
          if (fg instanceof WidgetConfigFragment) 
          {
        	  WidgetConfigFragment mf_ = (WidgetConfigFragment) fg;
        	  AppActions.applyColor(mf_.backgroundColorButton, color);
        	  mf_.backgroundColor = color;
          }
        }
        break;
      case 3:
        this.pendingValues.clear();
        this.pendingValues.put("shadowColor", color);
        WidgetSettings.updateValues(this.pendingValues, this.widgetSettings.rowId, this);
        // The shadow color is held by ShadowConfigFragment, so only those fragments are updated.
        Iterator iterator3 = this.getSupportFragmentManager().mFragmentStore.getFragments().iterator();
        while (iterator3.hasNext()) 
        {
        	Fragment fg = (Fragment) iterator3.next();
        	if (fg instanceof ShadowConfigFragment) 
        	{
        		ShadowConfigFragment scf = (ShadowConfigFragment) fg;
        		AppActions.applyColor(scf.shadowColorButton, color);
        		scf.selectedColor = color;
        	}
        }
        break;
    }
    // Runs for every dialog id, including an unknown one that wrote nothing.
    refreshWidgetPreview();
  }
}
