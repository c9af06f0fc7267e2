/*
 * Titled switch row with two input paths. A tap on the row container runs onSwitchClicked, while a
 * change of the switch itself runs onSwitchChanged with the new state. The default click callback
 * toggles through setChecked, which unbinds both listeners around the change. As a result, a row
 * tap flips the switch without notifying onSwitchChanged.
 */
package com.garsalio.period.ui.settings.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import app.databinding.SwitchRowBinding;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchView extends RelativeLayout {
    private final SwitchRowBinding binding;
    private Function0 onSwitchClicked;
    private Function1<? super Boolean, Unit> onSwitchChanged;

    /**
     * Passing null removes both listeners, so switch changes made before bindListeners runs again
     * reach no callback.
     */
    private final void clearListeners() {
        this.binding.container.setOnClickListener(null);
        this.binding.switchCompat.setOnCheckedChangeListener(null);
    }

    /**
     * Each call creates new lambdas that read the callback fields at event time, so
     * setOnSwitchChanged and setOnSwitchClicked need no rebinding.
     */
    private final void bindListeners() {
        this.binding.switchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckedChanged(this, buttonView, isChecked));
        this.binding.container.setOnClickListener(view -> onClicked(this, view));
    }

    private static final void onCheckedChanged(SwitchView switchView, CompoundButton buttonView, boolean isChecked) {
        Intrinsics.checkNotNullParameter(switchView, "switchView");
        switchView.onSwitchChanged.invoke(isChecked);
    }

    private static final void onClicked(SwitchView switchView, View it) {
        Intrinsics.checkNotNullParameter(switchView, "switchView");
        switchView.onSwitchClicked.invoke();
    }

    public SwitchView(Context context, AttributeSet attributeSet, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask marks attributeSet as omitted, and then null is passed.
        this(context, (mask & 2) != 0 ? null : attributeSet);
    }

    public SwitchView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        SwitchRowBinding switchRowBinding = SwitchRowBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(switchRowBinding, "inflate(LayoutInflater.from(context), this, true)");

        this.binding = switchRowBinding;

        // Default click callback that calls the outer toggle. Replacing onSwitchClicked therefore
        // stops row taps from flipping the switch unless the new callback flips it.
        final class SwitchToggle extends kotlin.jvm.internal.Lambda implements Function0 {
            SwitchToggle() {
                super(0);
            }

            public final void toggleSwitch() {
                toggle();
            }

            @Override
            public Object invoke() {
                this.toggleSwitch();
                return Unit.INSTANCE;
            }
        }
        this.onSwitchClicked = new SwitchToggle();

        // Checked changes are ignored until a caller sets onSwitchChanged.
        this.onSwitchChanged = NoOpBooleanCallback.INSTANCE;

        this.bindListeners();
    }

    /**
     * Example: unchecked becomes checked through setChecked, with no call to onSwitchChanged.
     */
    public final void toggle() {
        this.setChecked(!this.isChecked());
    }

    public final boolean isChecked() {
        return this.binding.switchCompat.isChecked();
    }

    public final Function1<? super Boolean, Unit> getOnSwitchChanged() {
        return this.onSwitchChanged;
    }

    public final Function0 getOnSwitchClicked() {
        return this.onSwitchClicked;
    }

    /**
     * Unlike setChecked, this keeps the listeners bound, so a change of state here does invoke
     * onSwitchChanged. Passing the current state fires nothing.
     */
    public final void setTitleAndChecked(String title, boolean checked) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.binding.textView.setText(title);
        this.binding.switchCompat.setChecked(checked);
    }

    // Changes the state without notifying onSwitchChanged
    public final void setChecked(boolean checked) {
        this.clearListeners();
        this.binding.switchCompat.setChecked(checked);
        this.bindListeners();
    }

    public final void setOnSwitchChanged(Function1<? super Boolean, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.onSwitchChanged = listener;
    }

    public final void setOnSwitchClicked(Function0 listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.onSwitchClicked = listener;
    }

}
