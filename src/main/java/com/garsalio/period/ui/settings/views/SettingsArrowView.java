/*
 * Title row that forwards any tap on its inflated root to a replaceable zero-argument callback.
 * The callback starts as the shared no-op, so taps before setOnArrowClick do nothing. setTitle
 * only changes the displayed text.
 */
package com.garsalio.period.ui.settings.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import app.databinding.TitleBinding;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsArrowView extends RelativeLayout {
    private final TitleBinding binding;
    private Function0 onArrowClick;

    public SettingsArrowView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        TitleBinding binding = TitleBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(context), this, true)");

        this.binding = binding;

        this.onArrowClick = NoOpArrowClick.INSTANCE;

        // The listener reads onArrowClick at tap time, so a later setOnArrowClick takes effect
        // without rebinding.
        binding.getRoot().setOnClickListener(view -> SettingsArrowView.handleArrowClick(this, view));
    }

    private static final void handleArrowClick(SettingsArrowView arrowView, View it) {
        Intrinsics.checkNotNullParameter(arrowView, "arrowView");
        arrowView.onArrowClick.invoke();
    }

    public final Function0 getOnArrowClick() {
        return this.onArrowClick;
    }

    /**
     * Replaces the callback for every later tap and drops the previous one.
     */
    public final void setOnArrowClick(Function0 listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.onArrowClick = listener;
    }

    public final void setTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.binding.textView.setText(title);
    }

}
