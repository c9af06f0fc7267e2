/*
 * Plus/minus stepper that holds an integer between a minimum and a maximum and shows it as text. A
 * tap on either container calls increment or decrement. Inside the bounds that moves the value one
 * step and re-enables the opposite pair. At a bound it shows a toast and disables its own pair.
 * Either way the listener gets the value before the text is redrawn. setTitleAndValue, setMinValue
 * and setMaxValue never reclamp the value or reset button states.
 */
package com.garsalio.period.ui.settings.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.garsalio.period.R;

import app.databinding.ActionButtonsBinding;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class NumberSelectorView extends RelativeLayout {
    private final ActionButtonsBinding binding;
    private final AppCompatButton plusButton;
    private final AppCompatButton minusButton;
    private final LinearLayout plusView;
    private final LinearLayout minusView;
    private final TextView valueView;
    /**
     * Defaults are value 5, minValue 0 from the int default and maxValue 10. The setters change
     * the bounds without moving value.
     */
    private int value;
    private int maxValue;
    private int minValue;
    /**
     * Receives the value after every tap, including taps that hit a bound and leave it unchanged.
     */
    private Function1 onValueChangedListener;

    public NumberSelectorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");

        // Passing true attaches the inflated rows as children of this layout. The primary parts
        // act as plus and the secondary parts as minus.
        ActionButtonsBinding binding = ActionButtonsBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(context), this, true)");

        this.binding = binding;

        AppCompatButton appCompatButton1 = this.binding.primaryButton;
        Intrinsics.checkNotNullExpressionValue(appCompatButton1, "binding.primaryButton");
        this.plusButton = appCompatButton1;

        AppCompatButton appCompatButton2 = this.binding.secondaryButton;
        Intrinsics.checkNotNullExpressionValue(appCompatButton2, "binding.secondaryButton");
        this.minusButton = appCompatButton2;

        LinearLayout linearLayout1 = this.binding.primaryContainer;
        Intrinsics.checkNotNullExpressionValue(linearLayout1, "binding.primaryContainer");
        this.plusView = linearLayout1;

        LinearLayout linearLayout2 = this.binding.secondaryContainer;
        Intrinsics.checkNotNullExpressionValue(linearLayout2, "binding.secondaryContainer");
        this.minusView = linearLayout2;

        TextView valueElement1 = this.binding.footerText;
        Intrinsics.checkNotNullExpressionValue(valueElement1, "binding.footerText");
        this.valueView = valueElement1;

        this.value = 5;
        this.maxValue = 10;
        this.onValueChangedListener = NoOpIntCallback.INSTANCE;

        // Listeners go on the containers, not the buttons, so disabling a container stops its taps
        // from reaching decrement or increment.
        binding.secondaryContainer.setOnClickListener(view -> onMinusClicked(this, view));
        binding.primaryContainer.setOnClickListener(view -> onPlusClicked(this, view));
    }

    private static final void onMinusClicked(NumberSelectorView selector, View view) {
        Intrinsics.checkNotNullParameter(selector, "selector");
        selector.decrement();
    }

    private static final void onPlusClicked(NumberSelectorView selector, View view) {
        Intrinsics.checkNotNullParameter(selector, "selector");
        selector.increment();
    }

    private final void disableButtons(View button, View container) {
        button.setEnabled(false);
        container.setEnabled(false);
    }

    private final void enableButtons(View button, View container) {
        button.setEnabled(true);
        container.setEnabled(true);
    }

    /**
     * Example with minValue 1 and value 2: a minus tap re-enables plus and gives 1. A second tap
     * fails the check, shows the toast, disables minus and reports 1 again.
     */
    private final void decrement() {
        if (this.value > this.minValue) {
            enableButtons(this.plusButton, this.plusView);
            this.value--;
        } else {
            Toast.makeText(getContext(), getContext().getString(R.string.min_value_reached), Toast.LENGTH_SHORT).show();
            disableButtons(this.minusButton, this.minusView);
        }

        // Runs in both branches, so the listener also sees the unchanged value when a bound is
        // hit. The text updates only after the listener returns.
        this.onValueChangedListener.invoke(this.value);
        this.valueView.setText(String.valueOf(this.value));
    }

    private final void increment() {
        if (this.value < this.maxValue) {
            enableButtons(this.minusButton, this.minusView);
            this.value++;
        } else {
            Toast.makeText(getContext(), getContext().getString(R.string.max_value_reached), Toast.LENGTH_SHORT).show();
            disableButtons(this.plusButton, this.plusView);
        }

        this.onValueChangedListener.invoke(this.value);
        this.valueView.setText(String.valueOf(this.value));
    }

    public final int getMaxValue() {
        return this.maxValue;
    }

    public final int getMinValue() {
        return this.minValue;
    }

    public final Function1 getOnValueChangedListener() {
        return this.onValueChangedListener;
    }

    /**
     * Writes the text and value directly, with no range check and no change to enabled states.
     * Example: value 70 with maxValue 60 stays 70; a plus tap only toasts and disables plus, while
     * a minus tap gives 69.
     */
    public final void setTitleAndValue(String title, int value) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.binding.footerText.setText(String.valueOf(value));
        this.binding.headerText.setText(title);
        this.value = value;
    }

    /**
     * The bounds are read only on the next tap.
     */
    public final void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public final void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public final void setOnValueChangedListener(Function1 listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.onValueChangedListener = listener;
    }

}
