/*
 * Fragment page for a widget's text-shadow settings: a yes/no toggle, horizontal and vertical
 * offset sliders and a colour picker. onCreate loads the WidgetSettings row named by the "_id"
 * argument, and onCreateView fills the controls from it. Toggle clicks and finished slider drags
 * each write one column through WidgetSettings.updateValues and then ask the host activity to
 * refresh its preview. Colour clicks only open a picker dialog; this class does not store the
 * chosen colour.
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
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.widget.WidgetSettings;

import com.draletro.simplequotewidget.R;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.draletro.simplequotewidget.TextWidgetConfigureActivity;

public class ShadowConfigFragment extends Fragment implements
        View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Set only if the attaching context implements ConfigHost; the handlers cast it to
     * TextWidgetConfigureActivity to refresh the preview.
     */
    public ConfigHost listener;
    public int rowId = -1;
    /**
     * Current shadow colour, handed to the picker so it opens preselected.
     */
    public int selectedColor = -1;
    public SeekBar shadowXSeekBar, shadowYSeekBar;
    public CardView shadowToggleCard, shadowColorCard;
    public TextView shadowToggleText;
    public TextView shadowXValue, shadowYValue;
    public ImageView shadowColorButton;
    /**
     * Last offsets dragged by the user, written to the database only when the drag ends.
     */
    public int shadowXProgress = 10;
    public int shadowYProgress = 10;
    public WidgetSettings settings;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ConfigHost) {
            listener = (ConfigHost) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Settings must resolve here, because the view code reads them without a null check.
        rowId = getArguments().getInt("_id", -1);
        // A missing row id falls back to -1, which is what gets looked up.
        settings = WidgetSettings.findByUri(rowId, getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shadow, container, false);

        shadowToggleText = view.findViewById(R.id.shadowTextToggle);
        shadowToggleCard = view.findViewById(R.id.shadowCardToggle);
        shadowXSeekBar = view.findViewById(R.id.shadowxSeekbar);
        shadowYSeekBar = view.findViewById(R.id.shadowySeekbar);
        // Placeholder label, replaced below from the stored setting.
        shadowToggleText.setText("YES");

        // The colour card and image button share one click path in onClick.
        shadowColorCard = view.findViewById(R.id.closeButtonCard);
        shadowColorButton = view.findViewById(R.id.backImageButton);

        shadowColorButton.setOnClickListener(this);
        shadowToggleCard.setOnClickListener(this);
        shadowXSeekBar.setMax(100);
        // These starting positions are overwritten once the stored offsets are applied.
        shadowXSeekBar.setProgress(2);
        shadowXSeekBar.setOnSeekBarChangeListener(this);

        shadowYSeekBar.setMax(100);
        shadowYSeekBar.setProgress(2);
        shadowYSeekBar.setOnSeekBarChangeListener(this);
        shadowColorCard.setOnClickListener(this);

        shadowXValue = view.findViewById(R.id.shadowxvalue);
        shadowYValue = view.findViewById(R.id.shadowyvalue);

        WidgetSettings ws = settings;
        // Only 1 reads as enabled; any other stored value shows NO.
        if (ws.isShadowEnable == 1) {
            shadowToggleText.setText("YES");
        } else {
            shadowToggleText.setText("NO");
        }

        // Programmatic progress changes reach onProgressChanged with fromUser false, so they
        // change no tracked offset and trigger no write.
        shadowXSeekBar.setProgress(ws.shadowX);
        shadowXProgress = ws.shadowX;
        shadowXValue.setText("" + ws.shadowX);

        shadowYSeekBar.setProgress(ws.shadowY);
        shadowYProgress = ws.shadowY;
        shadowYValue.setText("" + ws.shadowY);

        helpers.AppActions.applyColor(shadowColorButton, ws.shadowColor);
        selectedColor = ws.shadowColor;

        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backImageButton:
            case R.id.closeButtonCard: {
                ColorPickerDialog.Builder pickerBuilder = ColorPickerDialog.newBuilder();
                // Dialog id 3 sets this picker apart from ids 1 and 2 used by
                // WidgetConfigFragment.
                pickerBuilder.dialogId = 3;
                pickerBuilder.allowCustom = true;
                pickerBuilder.allowPresets = true;
                pickerBuilder.color = selectedColor;
                pickerBuilder.show(getActivity());
                break;
            }
            case R.id.shadowCardToggle: {
                ContentValues values = new ContentValues();
                values.clear();
                // The label text is the toggle state: YES flips to NO and stores 0, anything else
                // flips to YES and stores 1.
                if (shadowToggleText.getText().toString().equalsIgnoreCase("YES")) {
                    shadowToggleText.setText("NO");
                    values.put("isShadowEnable", 0);
                    WidgetSettings.updateValues(values, settings.rowId, getActivity());
                } else {
                    shadowToggleText.setText("YES");
                    values.put("isShadowEnable", 1);
                    WidgetSettings.updateValues(values, settings.rowId, getActivity());
                }
                ((TextWidgetConfigureActivity) listener).refreshWidgetPreview();
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Ignoring non-user changes keeps the startup setProgress calls from changing the tracked
        // offsets.
        if (!fromUser) return;
        switch (seekBar.getId()) {
            case R.id.shadowxSeekbar:
                shadowXProgress = progress;
                break;
            case R.id.shadowySeekbar:
                shadowYProgress = progress;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // One write per drag: dragging X to 35 and releasing stores shadowX 35 and shows "35".
        ContentValues values = new ContentValues();
        switch (seekBar.getId()) {
            case R.id.shadowxSeekbar:
                values.clear();
                values.put("shadowX", shadowXProgress);
                WidgetSettings.updateValues(values, rowId, getActivity());
                shadowXValue.setText("" + shadowXProgress);
                break;

            case R.id.shadowySeekbar:
                values.clear();
                values.put("shadowY", shadowYProgress);
                WidgetSettings.updateValues(values, rowId, getActivity());
                shadowYValue.setText("" + shadowYProgress);
        }
        ((TextWidgetConfigureActivity) listener).refreshWidgetPreview();
    }
}
