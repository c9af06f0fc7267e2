package com.garsalio.period.ui.settings.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import app.databinding.SwitchRowBinding;

import m7.s_2;

import x7.a_2;
import x7.l_2;

import y7.g_2;
import y7.k_2;

/**
 * Titled switch row. A tap on the row runs onSwitchClicked, which toggles by default; a direct
 * flip of the switch runs onSwitchChanged.
 */
public final class SwitchView extends RelativeLayout {
    private final SwitchRowBinding binding;
    private a_2 onSwitchClicked;
    private l_2 onSwitchChanged;

    /**
     * Detaching both listeners lets setChecked change the state without firing callbacks.
     */
    private final void clearListeners() {
        this.binding.container.setOnClickListener(null);
        this.binding.switchCompat.setOnCheckedChangeListener(null);
    }

    private final void bindListeners() {
        this.binding.switchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckedChanged(this, buttonView, isChecked));
        this.binding.container.setOnClickListener(view -> onClicked(this, view));
    }

    private static final void onCheckedChanged(SwitchView this$0, CompoundButton buttonView, boolean isChecked) {
        k_2.e(this$0, "this$0");
        this$0.onSwitchChanged.invoke(isChecked);
    }

    private static final void onClicked(SwitchView this$0, View it) {
        k_2.e(this$0, "this$0");
        this$0.onSwitchClicked.a();
    }

    public SwitchView(Context context, AttributeSet attributeSet, int n, g_2 defaultConstructorMarker) {
        // Bit 2 of n marks attributeSet as omitted, and then null is passed.
        this(context, (n & 2) != 0 ? null : attributeSet);
    }

    public SwitchView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        k_2.e(context, "context");
        SwitchRowBinding switchRowBinding = SwitchRowBinding.inflate(LayoutInflater.from(context), this, true);
        k_2.d(switchRowBinding, "inflate(LayoutInflater.from(context), this, true)");

        this.binding = switchRowBinding;

        final class SwitchToggle extends y7.l_2 implements a_2 {
            SwitchToggle() {
                super(0);
            }

            public final void toggleSwitch() {
                toggle();
            }

            @Override
            public Object a() {
                this.toggleSwitch();
                return s_2.a;
            }
        }
        // By default a row tap toggles silently through setChecked, so onSwitchChanged is not
        // called.
        this.onSwitchClicked = new SwitchToggle();

        this.onSwitchChanged = NoOpBooleanCallback.INSTANCE;

        this.bindListeners();
    }

    public final void toggle() {
        this.setChecked(!this.isChecked());
    }

    public final boolean isChecked() {
        return this.binding.switchCompat.isChecked();
    }

    public final l_2 getOnSwitchChanged() {
        return this.onSwitchChanged;
    }

    public final a_2 getOnSwitchClicked() {
        return this.onSwitchClicked;
    }

    /**
     * Listeners are still attached here, so this setChecked call does notify onSwitchChanged.
     */
    public final void setTitleAndChecked(String invokeString, boolean z) {
        k_2.e(invokeString, "title");
        this.binding.textView.setText(invokeString);
        this.binding.switchCompat.setChecked(z);
    }

    // Changes the state without notifying onSwitchChanged
    public final void setChecked(boolean z) {
        this.clearListeners();
        this.binding.switchCompat.setChecked(z);
        this.bindListeners();
    }

    public final void setOnSwitchChanged(l_2 booleanInvoke) {
        k_2.e(booleanInvoke, "<set-?>");
        this.onSwitchChanged = booleanInvoke;
    }

    /**
     * Replacing this drops the default toggle behavior of a row tap.
     */
    public final void setOnSwitchClicked(a_2 invokeZero) {
        k_2.e(invokeZero, "<set-?>");
        this.onSwitchClicked = invokeZero;
    }

}
