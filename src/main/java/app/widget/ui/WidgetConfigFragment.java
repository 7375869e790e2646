/*
 * Fragment page for a widget's general look: show-author and transparent-background toggles, a
 * text-size slider, a font spinner, and text and background colour pickers. newInstance packs the
 * row id into the arguments, onCreate loads that WidgetSettings row, and onCreateView fills every
 * control from it. Toggles and a finished text-size drag write one column through
 * WidgetSettings.updateValues using the shared values object, then ask the host activity to
 * refresh its preview. Colour controls open picker dialogs preselected with the current colour,
 * and font selection goes to SpinnerSelectionListener.
 */
package app.widget.ui;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.widget.WidgetSettings;

import com.draletro.simplequotewidget.R;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.draletro.simplequotewidget.TextWidgetConfigureActivity;

import listeners.SpinnerSelectionListener;

/**
 * A simple {@link Fragment} subclass.
 * display widget configuration ui
 */
public class WidgetConfigFragment extends Fragment implements
        View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {


    /**
     * Created in onCreateView and cleared before each write, so each update carries only the
     * column being changed.
     */
    public ContentValues values;
    public TextView textSizeValue;
    public TextView authorToggleText;
    public CardView backgroundColorCard, backTransparentCard;
    public Spinner fontSpinner;
    public TextView backTransparentText;
    public SeekBar textSizeSeekBar;
    public ImageView backgroundColorButton, textColorButton;
    public int rowId = -1;
    /**
     * Set only when the attaching context implements ConfigHost; it is cast to
     * TextWidgetConfigureActivity for preview refreshes.
     */
    public ConfigHost host;
    /**
     * Preselects the text colour picker.
     */
    public int textColor = -1;
    /**
     * Default until onCreateView copies the stored background colour; passed to the background
     * picker as its starting colour.
     */
    public int backgroundColor = ThemeColors.primaryColor;
    public WidgetSettings settings;
    /**
     * Starting slider value, replaced by the stored size in onCreateView, then tracking the user's
     * drag.
     */
    public int textSize = 18;

    /**
     * Creates a new instance with its page index and ids as arguments.
     *
     * @param pageIndex page index.
     * @param rowId row id.
     * @param widgetId widget id.
     * @return A new instance of fragment WidgetConfigFragment.
     */
    public static WidgetConfigFragment newInstance(int pageIndex, int rowId, int widgetId) {

        WidgetConfigFragment fragment = new WidgetConfigFragment();
        Bundle args = new Bundle();
        // Only "_id" is read back in this class, in onCreate.
        args.putInt("pageindex", pageIndex);
        args.putInt("_id", rowId);
        args.putInt("widgetId", widgetId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof ConfigHost) {
            host = (ConfigHost) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Settings must resolve here, because the view code reads them without a null check.
        this.rowId = getArguments().getInt("_id", -1);
        // A missing "_id" argument falls back to -1 for the lookup.
        settings = WidgetSettings.findByUri(this.rowId, getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_widgetconfig,
                container, false);


        values = new ContentValues();
        textSizeValue = view.findViewById(R.id.displaytextsize);
        authorToggleText = view.findViewById(R.id.authorTextToggle);
        // Placeholder labels are replaced below from the stored settings.
        authorToggleText.setText("YES");

        CardView showAuthorToggle = view.findViewById(R.id.displayauthorToggle);
        showAuthorToggle.setOnClickListener(this);

        backgroundColorCard = view.findViewById(R.id.backgroundPicker);
        backgroundColorButton = view.findViewById(R.id.backgroundButton);
        backgroundColorCard.setOnClickListener(this);
        backgroundColorButton.setOnClickListener(this);

        CardView fontPickerCard = view.findViewById(R.id.fontPicker);
        fontPickerCard.setOnClickListener(this);
        fontSpinner = view.findViewById(R.id.fontlistspinner);
        backTransparentText = view.findViewById(R.id.backTransparentTextToggle);
        backTransparentCard = view.findViewById(R.id.backTransparentCardToggle);
        textSizeSeekBar = view.findViewById(R.id.textSizeSeekbar);

        backTransparentText = view.findViewById(R.id.backTransparentTextToggle);
        backTransparentText.setText("YES");
        CardView textColorCard = view.findViewById(R.id.textColorPicker);
        textColorButton = view.findViewById(R.id.textcolorButton);
        textColorButton.setOnClickListener(this);
        backTransparentCard.setOnClickListener(this);

        textSizeSeekBar.setMax(100);
        // The listener is attached after this first setProgress, and later programmatic calls
        // arrive with fromUser false, so neither changes textSize.
        textSizeSeekBar.setProgress(textSize);
        textSizeSeekBar.setOnSeekBarChangeListener(this);
        textSizeValue.setText("" + textSize);

        CardView textTextColorCard = view.findViewById(R.id.textColorPicker);
        textTextColorCard.setOnClickListener(this);

        // Font names come from the fonts string array; the adapter draws each in the same asset
        // font.
        FontSpinnerAdapter fontSpinnerAdapter = new FontSpinnerAdapter(this,
                getActivity(),
                getResources().getStringArray(R.array.fonts));

        fontSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fontSpinner.setAdapter(fontSpinnerAdapter);
        fontSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(1, this));

        WidgetSettings ws = this.settings;
        // Only 1 counts as on for both toggles; any other stored value shows NO.
        if (ws.isBackTransparent == 1) {
            backTransparentText.setText("YES");
        } else {
            backTransparentText.setText("NO");
        }

        if (ws.isShowAuthor == 1) {
            authorToggleText.setText("YES");
        } else {
            authorToggleText.setText("NO");
        }

        textSizeSeekBar.setProgress(ws.textsize);
        textSize = ws.textsize;
        helpers.AppActions.applyColor(textColorButton, ws.textColor);
        textColor = ws.textColor;
        textSizeValue.setText("" + ws.textsize);

        helpers.AppActions.applyColor(backgroundColorButton, ws.backColor);
        backgroundColor = ws.backColor;
        // fontIndex is the position in the fonts array that the spinner shows.
        fontSpinner.setSelection(ws.fontIndex);

        return view;
    }

    @Override
    public void onClick(View v) {
        // The two toggles and the background picker finish inside the switch; only the text-colour
        // cases break out to open the picker below, and other ids return.
        int id = v.getId();
        int dialogIndex;
        switch (id) {
            case R.id.displayauthorToggle: {
                values.clear();
                // The label is the toggle state: YES flips to NO and stores 0, otherwise it flips
                // to YES and stores 1.
                if (authorToggleText.getText().toString().equalsIgnoreCase("YES")) {
                    authorToggleText.setText("NO");
                    values.put("isShowAuthor", 0);
                    WidgetSettings.updateValues(values, settings.rowId, getActivity());
                } else {
                    authorToggleText.setText("YES");
                    values.put("isShowAuthor", 1);
                    WidgetSettings.updateValues(values, settings.rowId, getActivity());
                }
                ((TextWidgetConfigureActivity) host).refreshWidgetPreview();
                return;
            }
            case R.id.backTransparentCardToggle: {
                values.clear();
                if (backTransparentText.getText().toString().equalsIgnoreCase("YES")) {
                    backTransparentText.setText("NO");
                    values.put("isBackTransparent", 0);
                    WidgetSettings.updateValues(values, settings.rowId, getActivity());
                } else {
                    backTransparentText.setText("YES");
                    values.put("isBackTransparent", 1);
                    WidgetSettings.updateValues(values, settings.rowId, getActivity());
                }
                ((TextWidgetConfigureActivity) host).refreshWidgetPreview();
                return;
            }
            case R.id.backgroundPicker:
            case R.id.backgroundButton: {
                //open dialog for background picker
                final ColorPickerDialog.Builder colorPicker = ColorPickerDialog.newBuilder();
                // Dialog id 2 marks the background picker and 1 the text-colour picker;
                // ShadowConfigFragment uses 3.
                colorPicker.dialogId = 2;
                colorPicker.allowCustom = true;
                colorPicker.allowPresets = true;
                colorPicker.color = backgroundColor;
                colorPicker.show(getActivity());
                return;
            }
            case R.id.textColorPicker:
            case R.id.textcolorButton: {
                dialogIndex = 1;
                break;
            }
            default: {
                return;
            }
        }

        //open dialog for text color preference
        final ColorPickerDialog.Builder colorPicker = ColorPickerDialog.newBuilder();
        colorPicker.dialogId = dialogIndex;
        colorPicker.allowCustom = true;
        colorPicker.allowPresets = true;
        // Opens preselected with the stored text colour copied in onCreateView.
        colorPicker.color = textColor;
        colorPicker.show(getActivity());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update textSize, so startup setProgress calls leave it as loaded.
        if (!fromUser) return;
        switch (seekBar.getId()) {
            case R.id.textSizeSeekbar:
                // The range is 0 to 100 from setMax, and 0 is raised to 1 when the drag ends.
                textSize = progress;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.getId() == R.id.textSizeSeekbar) {

            //set minimum text size to 1;
            if (textSize == 0) {
                // Example: releasing at 0 stores 1 and moves the bar to 1; that setProgress is not
                // from the user, so onProgressChanged ignores it.
                textSize = 1;
                textSizeSeekBar.setProgress(1);
            }
            values.clear();
            values.put("textsize", textSize);
            // Writes use the rowId from the arguments, whereas the toggles use settings.rowId.
            WidgetSettings.updateValues(values, rowId, getActivity());
            textSizeValue.setText("" + textSize);
        }
        ((TextWidgetConfigureActivity) host).refreshWidgetPreview();
    }
}
