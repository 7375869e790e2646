/*
 * Sits on the configure screen's font spinner. Each selection writes the spinner position directly
 * into the settings row, then asks the host for a new preview. The position is used as the font
 * index, so the spinner entries must stay in the same order as the fonts array that AppActions
 * clamps it into.
 */
package listeners;

import android.content.ContentValues;
import android.view.View;
import android.widget.AdapterView;

import app.widget.WidgetSettings;
import app.widget.ui.WidgetConfigFragment;

import com.draletro.simplequotewidget.TextWidgetConfigureActivity;

/**
 * A picked font is stored as fontIndex on the fragment's settings row, then the preview redrawn.
 */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final WidgetConfigFragment fragment;

    public SpinnerSelectionListener(int mode, WidgetConfigFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ContentValues values = new ContentValues();
        values.put("fontIndex", position);
        // host is cast to the configure activity, so any other host type throws here.
        WidgetSettings.updateValues(values, fragment.settings.rowId, fragment.getActivity());
        ((TextWidgetConfigureActivity) fragment.host).refreshWidgetPreview();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
