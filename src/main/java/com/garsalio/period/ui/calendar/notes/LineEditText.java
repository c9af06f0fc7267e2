/*
 * Draws ruled horizontal lines behind the text of an editable field, like a notepad page. The
 * constructor prepares a filled paint in the notes line color. Each draw pass then steps down from
 * the first text line's baseline by the line height, drawing one rule per step.
 */
package com.garsalio.period.ui.calendar.notes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.garsalio.period.R;
import kotlin.jvm.internal.Intrinsics;

public final class LineEditText extends AppCompatEditText {
    private final Rect bounds = new Rect();
    private final Paint paint = new Paint();

    public LineEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.paint.setColor(ContextCompat.getColor(context, R.color.notes_line));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        int lineHeight = getLineHeight();
        // Example: a height of 400 with a line height of 40 gives 10 rules, and text wrapping to
        // 12 lines raises that to 12.
        int lines = getHeight() / lineHeight;
        if (getLineCount() > lines) {
            lines = getLineCount();
        }
        // One ruled line under each text line, covering at least the whole view height
        int baseline = getLineBounds(0, this.bounds);
        for (int line = 0; line < lines; line++) {
            // Each rule sits one pixel below the baseline of its line.
            float y = (float)(baseline + 1);
            canvas.drawLine(this.bounds.left, y, this.bounds.right, y, this.paint);
            baseline += getLineHeight();
        }

    }
}
