/*
 * Labelled spinner row that reports user selections through a replaceable callback. setupSpinner
 * fills in the title and an ArrayAdapter of strings, preselects an index, then installs a
 * SelectionListener. That listener remembers the last position and forwards only changes to
 * onItemSelected. Until setupSpinner runs, no listener is attached, so no selection reaches the
 * callback.
 */
package com.garsalio.period.ui.settings.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatSpinner;

import kotlin.Unit;

import app.databinding.SpinnerLayoutBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsDropdownView extends RelativeLayout {
    private final SpinnerLayoutBinding binding;
    private final AppCompatSpinner spinner;
    /**
     * Read by the listener at event time, so it can be set before or after setupSpinner.
     */
    private Function1<? super Integer, Unit> onItemSelected;

    public SettingsDropdownView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        SpinnerLayoutBinding binding = SpinnerLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(context), this, true)");

        this.binding = binding;

        AppCompatSpinner appCompatSpinner = binding.spinner;
        Intrinsics.checkNotNullExpressionValue(appCompatSpinner, "binding.spinner");
        this.spinner = appCompatSpinner;

        this.onItemSelected = NoOpSelectionCallback.INSTANCE;
    }

    /**
     * Static accessor that lets the inner SelectionListener reach the private spinner field.
     */
    public static final AppCompatSpinner getSpinner(SettingsDropdownView dropdownView) {
        return dropdownView.spinner;
    }

    /**
     * selectedIndex must be a valid index into menu. The listener is attached after setSelection,
     * so it captures selectedIndex as its start position and the initial selection event is not
     * reported.
     */
    public final void setupSpinner(String title, String[] menu, int selectedIndex) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(menu, "menu");
        binding.titleText.setText(title);
        // Uses the platform's single-line item layout for the closed spinner and its dropdown item
        // layout for the open list.
        ArrayAdapter arrayAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, menu);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.spinner.setAdapter(arrayAdapter);
        this.spinner.setSelection(selectedIndex);
        // Each call installs a fresh listener, replacing the previous one along with its
        // remembered position.
        this.spinner.setOnItemSelectedListener(new SelectionListener());
    }

    public final Function1<? super Integer, Unit> getOnItemSelected() {
        return onItemSelected;
    }

    public final void setOnItemSelected(Function1<? super Integer, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.onItemSelected = listener;
    }

    private final class SelectionListener implements AdapterView.OnItemSelectedListener {
        // Last reported position; the spinner's own initial selection event is ignored
        private int selectedPosition = SettingsDropdownView.getSpinner(SettingsDropdownView.this).getSelectedItemPosition();

        public SelectionListener() {
        }

        @Override
        public void onItemSelected(AdapterView parent, View view, int position, long id) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // Example: after setup with index 2, the initial event for 2 is dropped. Picking 0
            // records 0 and reports it; picking 0 again reports nothing.
            if (this.selectedPosition != position) {
                this.selectedPosition = position;
                // Reasserts the spinner's selection. If that raises another event for the same
                // position, the equality check above drops it.
                SettingsDropdownView.getSpinner(SettingsDropdownView.this).setSelection(position);
                onItemSelected.invoke(position);
            }
        }

        @Override
        public void onNothingSelected(AdapterView parent) {
            Intrinsics.checkNotNullParameter(parent, "parent");
        }
    }
}
