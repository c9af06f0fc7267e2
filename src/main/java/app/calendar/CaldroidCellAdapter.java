/*
 * Builds the background of each calendar day cell as a stack of drawables chosen from a per-date
 * state map. The constructor loads every layer drawable and three inset rectangles once.
 * setCustomResources then looks up the cell's date in dateModels, stacks the matching layers in a
 * fixed order with a parallel list of insets, and sets the result on the cell's background view.
 * Badge numbers are drawn into small bitmaps by createBadgeDrawable, which sizes everything
 * through dpToPx.
 */
package app.calendar;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.roomorama.caldroid.CaldroidGridAdapter;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.SortedMap;

import org.joda.time.LocalDate;

import com.garsalio.period.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.util.AppUtils;

public final class CaldroidCellAdapter extends CaldroidGridAdapter {
  /**
   * Badge bitmap width in dp, converted by dpToPx; together with BADGE_TEXT_LINE the bitmap is 9
   * by 7 dp.
   */
  private static final int BADGE_SIZE = 9;
  /**
   * Badge bitmap height in dp; the text baseline is drawn one dp above the bottom, at 6 dp.
   */
  private static final int BADGE_TEXT_LINE = 7;
  private final FragmentActivity activity;
  private final Drawable baseBackground;
  private final Rect zeroRect;
  /**
   * Keyed by LocalDate with CalendarModel.DayState values; the map passed in is stored as is, so
   * entries added to it later are seen on the next cell bind.
   */
  private final SortedMap dateModels;
  private final Drawable outlineBackground;
  private final Drawable todayBackground;
  private final Drawable leftBackground;
  private final Drawable selectedBackground;
  private final Drawable rightBackground;
  private final Drawable inactiveBackground;
  /**
   * Inset used only for the selected layer, built from four different dimensions.
   */
  private final Rect wideRect;
  /**
   * The same dimension on all four sides; used for the range edges, the inactive layer and the
   * badge.
   */
  private final Rect narrowRect;
  private final Drawable eventBackground;
  public static final Companion Companion = new Companion(null);
  public CaldroidCellAdapter(FragmentActivity activity, int month, int year,
      HashMap caldroidData,
      HashMap extraData,
      SortedMap dateModels) {
    super(activity, month, year, caldroidData, extraData);
    Intrinsics.checkNotNullParameter(activity, "activity");
    Intrinsics.checkNotNullParameter(caldroidData, "caldroidData");
    Intrinsics.checkNotNullParameter(extraData, "extraData");
    Intrinsics.checkNotNullParameter(dateModels, "dateModels");
    this.activity = activity;
    this.dateModels = dateModels;
    this.baseBackground = loadDrawable(R.drawable.day_background);
    this.outlineBackground = loadDrawable(R.color.day_outline);
    this.todayBackground = loadDrawable(R.drawable.day_today);
    this.leftBackground = loadDrawable(R.drawable.day_range_left);
    this.selectedBackground = loadDrawable(R.drawable.day_selected);
    this.rightBackground = loadDrawable(R.drawable.day_range_right);
    this.inactiveBackground = loadDrawable(R.drawable.day_inactive);
    this.eventBackground = loadDrawable(R.drawable.day_event);
    // An inset of zero makes a layer fill the whole cell.
    this.zeroRect = new Rect(0, 0, 0, 0);
    this.wideRect = new Rect((int)resources.getDimension(R.dimen.events_fragment_spacing_regular), (int)resources.getDimension(R.dimen.default_margin), (int)resources.getDimension(R.dimen.events_fragment_spacing_large), (int)resources.getDimension(R.dimen.snackbar_margin_horizontal));
    this.narrowRect = new Rect((int)resources.getDimension(R.dimen.all_screen_margin), (int)resources.getDimension(R.dimen.all_screen_margin), (int)resources.getDimension(R.dimen.all_screen_margin), (int)resources.getDimension(R.dimen.all_screen_margin));
  }

  /**
   * Text is drawn bold in gray at 8 dp from x 0, and anything past the 9 by 7 dp bitmap edge is
   * not drawn.
   */
  private final BitmapDrawable createBadgeDrawable(String text) {
    int width = this.dpToPx(BADGE_SIZE);
    int line = BADGE_TEXT_LINE;
    Bitmap bm = Bitmap.createBitmap(width, this.dpToPx(line), Bitmap.Config.ARGB_8888);
    Paint paint = new Paint();
    paint.setStyle(Paint.Style.FILL);
    Resources res = context.getResources();
    paint.setColor(res.getColor(R.color.day_of_month_badge_gray));
    paint.setTextSize((float)this.dpToPx(8));
    Typeface tf = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
    paint.setTypeface(tf);
    (new Canvas(bm)).drawText(text, 0.0F, (float)this.dpToPx(line - 1), paint);
    return new BitmapDrawable(res, bm);
  }

  /**
   * checkNotNull throws if the resource lookup returns null, so a bad resource fails in the
   * constructor instead of producing a null layer later.
   */
  private final Drawable loadDrawable(int drawableRes) {
    Drawable drawable = ContextCompat.getDrawable(activity, drawableRes);
    Intrinsics.checkNotNull(drawable);
    return drawable;
  }

  @Override
  protected void setCustomResources(DateTime dateTime, View backgroundView, TextView textView) {
    Intrinsics.checkNotNullParameter(dateTime, "dateTime");
    Intrinsics.checkNotNullParameter(backgroundView, "backgroundView");
    Intrinsics.checkNotNullParameter(textView, "textView");
    LocalDate date = new LocalDate(dateTime.getYear(), dateTime.getMonth(), dateTime.getDay());
    // The date4j DateTime is converted to a Joda LocalDate first because the map is keyed by
    // LocalDate.
    CalendarModel.DayState state = (CalendarModel.DayState)this.dateModels.get(date);
    // With no state for this date the background view is left untouched.
    if(state == null) {
      return;
    } else {
      CalendarModel.DayState dayState = state;
      // layers and bounds are parallel lists: entry i of bounds is the inset for layer i, which
      // the loop below relies on, so every add to one must be paired with an add to the other.
      ArrayList layers = new ArrayList();
      ArrayList bounds = new ArrayList();
      // The base layer is always first, so every later layer paints over it.
      layers.add(this.baseBackground);
      bounds.add(this.zeroRect);
      if(dayState.hasOutline()) {
         layers.add(this.outlineBackground);
         bounds.add(this.zeroRect);
      }

      if(dayState.isToday()) {
         layers.add(this.todayBackground);
         bounds.add(this.zeroRect);
      }

      if(dayState.isLeft()) {
         layers.add(this.leftBackground);
         bounds.add(this.narrowRect);
      }

      if(dayState.isSelected()) {
         layers.add(this.selectedBackground);
        bounds.add(this.wideRect);
      }

      // Right and inactive exclude each other: the inactive layer is added only when isRight is
      // false.
      if(dayState.isRight()) {
         layers.add(this.rightBackground);
         bounds.add(this.narrowRect);
      } else if(dayState.isInactive()) {
         layers.add(this.inactiveBackground);
         bounds.add(this.narrowRect);
      }

      // A count of 3, for example, becomes a badge showing the text "3".
      Integer badgeCount = dayState.getBadgeCount();
      if(badgeCount != null) {
         int count = badgeCount.intValue();
        BitmapDrawable badgeDrawable = this.createBadgeDrawable(String.valueOf(count));
         // The gravity keeps the bitmap at its own size in the top-right corner of its inset
         // bounds instead of stretching it over the cell.
         badgeDrawable.setGravity(Gravity.TOP | Gravity.RIGHT);
         layers.add(badgeDrawable);
         bounds.add(this.narrowRect);
      }

      // The event layer is added last, so it is drawn on top of all the others.
      if(dayState.hasEvent()) {
         layers.add(this.eventBackground);
         bounds.add(this.zeroRect);
      }
      Drawable[] drawables = (Drawable[]) layers.toArray(new Drawable[0]);
      LayerDrawable layerDrawable = new LayerDrawable(drawables);

      // setLayerInset(i, ...) shrinks layer i by the rect's values from each edge of the cell.
      for(int i = 0; i < bounds.size(); ++i) {
         Rect rect = (Rect)bounds.get(i);
         Intrinsics.checkNotNullExpressionValue(rect, "bounds[i]");
         int left = rect.left;
         int top = rect.top;
         int right = rect.right;
         int bottom = rect.bottom;
         layerDrawable.setLayerInset(i, left, top, right, bottom);
      }
      // A new LayerDrawable is built on every call, so state changes show up on the next bind.
      backgroundView.setBackground(layerDrawable);
      return;
    }
  }

  /**
   * Delegates to AppUtils with the context's resources and truncates the result to an int.
   */
  public final int dpToPx(int dp) {
    AppUtils utils = AppUtils.INSTANCE;
    Resources res = context.getResources();
    Intrinsics.checkNotNullExpressionValue(res, "context.resources");
    return (int)utils.dpToPx(dp, res);
  }

  /**
   * Has no members; the constructor taking the marker only calls the private one.
   */
  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
