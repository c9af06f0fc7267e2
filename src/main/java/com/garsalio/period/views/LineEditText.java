/*
 * EditText that draws a horizontal rule just under each text line. It draws at least as many rules
 * as fit in the view's height, so short text still shows a full page of lines.
 */
package com.garsalio.period.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

import com.garsalio.period.R;

public class LineEditText extends EditText {

  private Rect bounds;
  private Paint paint;

  public LineEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    bounds = new Rect();
    paint = new Paint();
    paint.setStyle(Paint.Style.FILL_AND_STROKE);
    paint.setColor(getResources().getColor(R.color.primary_light));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // draw lines
    final int paddingVertical = getHeight() / getLineHeight(); // how many lines can fit?
    // Takes the larger of the text's line count and the number of lines that fit, so long text
    // gets a rule under every line.
    final int lines = getLineCount() > paddingVertical ? getLineCount() : paddingVertical;
    Rect r = bounds;
    Paint paint = this.paint;
    int baseline = getLineBounds(0, r);
    for (int i = 0; i < lines; i++) {
      canvas.drawLine(r.left, baseline + 1, r.right, baseline + 1, paint);
      baseline += getLineHeight();
    }

  }

}
