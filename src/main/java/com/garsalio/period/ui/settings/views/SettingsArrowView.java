package com.garsalio.period.ui.settings.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import app.databinding.TitleBinding;

import x7.a_2;

import y7.k_2;

/**
 * Row with a title; a tap anywhere on the row calls onArrowClick.
 */
public final class SettingsArrowView extends RelativeLayout {
    private final TitleBinding binding;
    private a_2 onArrowClick;

    public SettingsArrowView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        k_2.e(context, "context");
        TitleBinding binding = TitleBinding.inflate(LayoutInflater.from(context), this, true);
        k_2.d(binding, "inflate(LayoutInflater.from(context), this, true)");

        this.binding = binding;

        // No-op default so a click before a listener is set does nothing instead of failing.
        this.onArrowClick = NoOpArrowClick.INSTANCE;

        binding.getRoot().setOnClickListener(view -> SettingsArrowView.handleArrowClick(this, view));
    }

    private static final void handleArrowClick(SettingsArrowView this$0, View it) {
        k_2.e(this$0, "this$0");
        this$0.onArrowClick.a();
    }

    public final a_2 getOnArrowClick() {
        return this.onArrowClick;
    }

    public final void setOnArrowClick(a_2 invokeZero) {
        k_2.e(invokeZero, "<set-?>");
        this.onArrowClick = invokeZero;
    }

    public final void setTitle(String invokeString) {
        k_2.e(invokeString, "title");
        this.binding.textView.setText(invokeString);
    }

}
