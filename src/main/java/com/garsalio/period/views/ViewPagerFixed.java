package com.garsalio.period.views;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.logging.ErrorReporter;

/**
 * ViewPager that swallows IllegalArgumentException from touch handling, logs it to the error reporter and
 * reports the event as unhandled.
 */
public class ViewPagerFixed extends ViewPager {

  public ViewPagerFixed(Context context) {
    super(context);
  }

  public ViewPagerFixed(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    try {
      return super.onTouchEvent(event);
    } catch (IllegalArgumentException e) {
      ErrorReporter.INSTANCE.report(e);
    }
    // Returning false tells the framework that the event was not consumed.
    return false;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    try {
      return super.onInterceptTouchEvent(event);
    } catch (IllegalArgumentException e) {
      ErrorReporter.INSTANCE.report(e);
    }
    return false;
  }

}
