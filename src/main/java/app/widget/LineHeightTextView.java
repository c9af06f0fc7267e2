/*
 * Text view that applies a line height taken from a style referenced in its attributes or its text
 * appearance. The constructor reads the layout attributes and the default style. If a theme flag
 * allows it and no line height attribute resolves directly, it looks up the referenced style and
 * applies the first non-negative line height found there. setTextAppearance repeats the style
 * lookup for the new appearance resource. Each TypedArray is recycled right after its values are
 * read.
 */
package app.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.resources.AttrIds;
import app.resources.ResourceIds;
import app.style.ThemeAttrs;
import app.style.ThemeResolver;
import app.theme.ThemedContexts;

public class LineHeightTextView extends AppCompatTextView {

    public LineHeightTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The wrapped context goes to super, so the getContext() calls made later return it.
        // defStyleRes is 0 throughout.
        super(ThemedContexts.wrap(context, attrs, defStyleAttr, 0), attrs, defStyleAttr);
        applyLineHeightFromStyle(attrs, defStyleAttr, 0);
    }

    private boolean hasLineHeightAttr(Context context, Resources.Theme theme, AttributeSet attrs,
                                      int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = theme.obtainStyledAttributes(attrs, ResourceIds.LINE_HEIGHT_VIEW_ATTRS, defStyleAttr, defStyleRes);
        int lineHeightAttrValue = resolveFirstValidAttr(
                context,
                typedArray,
                ResourceIds.LINE_HEIGHT_ATTR_INDEX,
                ResourceIds.LINE_HEIGHT_FALLBACK_ATTR_INDEX
        );
        typedArray.recycle();
        // -1 means neither line height index held a value.
        return lineHeightAttrValue != -1;
    }

    private static boolean isLineHeightEnabled(Context context) {
        // Passes true as the default, so the feature stays on when the theme does not set the
        // attribute.
        return ThemeResolver.getBoolean(context, AttrIds.LINE_HEIGHT_ENABLED, true);
    }

    // Returns the first non-negative value found among the given attribute indices, or -1.
    private static int resolveFirstValidAttr(Context context, TypedArray typedArray, int... attr) {
        // If the first index yields -1 and the second yields 24, the loop stops after the second
        // and returns 24. A value of 0 counts as valid and stops the loop.
        int attrValue = -1;
        for (int i = 0; i < attr.length && attrValue < 0; i++) {
            attrValue = ThemeAttrs.getInt(context, typedArray, attr[i], -1);
        }
        return attrValue;
    }

    private static int getLineHeightAttrResId(Resources.Theme theme, AttributeSet attrs,
                                              int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = theme.obtainStyledAttributes(attrs, ResourceIds.LINE_HEIGHT_VIEW_ATTRS, defStyleAttr, defStyleRes);
        // At this index the same attribute set holds a reference to a style resource; -1 marks
        // that none is given.
        int lineHeightAttrResId = typedArray.getResourceId(ResourceIds.LINE_HEIGHT_RESOURCE_INDEX, -1);
        typedArray.recycle();
        return lineHeightAttrResId;
    }

    private void applyLineHeightFromStyle(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Context context = getContext();
        boolean lineHeightEnabled = isLineHeightEnabled(context);
        if (!lineHeightEnabled) {
            return;
        }
        Resources.Theme theme = context.getTheme();
        // The referenced style is consulted only when neither directly set line height attribute
        // resolves.
        if (!hasLineHeightAttr(context, theme, attrs, defStyleAttr, defStyleRes)) {
            int lineHeightStyleRes = getLineHeightAttrResId(theme, attrs, defStyleAttr, defStyleRes);
            if (lineHeightStyleRes != -1) {
                applyLineHeight(theme, lineHeightStyleRes);
            }
        }
    }

    private void applyLineHeight(Resources.Theme theme, int styleRes) {
        // Reads the style resource's own values rather than the view's attributes.
        TypedArray typedArray = theme.obtainStyledAttributes(styleRes, ResourceIds.LINE_HEIGHT_STYLE_ATTRS);
        int lineHeightValue = resolveFirstValidAttr(
                getContext(),
                typedArray,
                ResourceIds.LINE_HEIGHT_INDEX,
                ResourceIds.LINE_HEIGHT_FALLBACK_INDEX
        );
        typedArray.recycle();
        // A negative result means neither index held a line height, so the current line height is
        // kept.
        if (lineHeightValue >= 0) {
            setLineHeight(lineHeightValue);
        }
    }

    @Override
    public void setTextAppearance(Context context, int resId) {
        // super applies the appearance first. The line height is then read from resId using the
        // given context's theme, without the direct-attribute check the constructor makes, so it
        // runs whenever the flag is on.
        super.setTextAppearance(context, resId);
        boolean lineHeightEnabled = isLineHeightEnabled(context);
        if (lineHeightEnabled) {
            Resources.Theme theme = context.getTheme();
            applyLineHeight(theme, resId);
        }
    }
}
