package com.garsalio.period.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.crashlytics.android.Crashlytics;

/**
 * ViewPager that swallows IllegalArgumentException from touch handling, logs it to Crashlytics and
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
    } catch (IllegalArgumentException ignored) {
      Crashlytics.logException(ignored);
    }
    // Returning false tells the framework that the event was not consumed.
    return false;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    try {
      return super.onInterceptTouchEvent(event);
    } catch (IllegalArgumentException e) {
      Crashlytics.logException(e);
    }
    return false;
  }

}
