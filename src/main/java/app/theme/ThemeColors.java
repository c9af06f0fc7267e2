/*
 * Static helpers that read color attributes from the theme and mix colors. Lookups go through
 * ThemeResolver and then resolveTypedValueColor, which prefers a referenced color resource over an
 * inline color value. The blending helpers build on ColorUtils alpha setting and compositing.
 */
package app.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import app.resources.ThemeResolver;

public abstract class ThemeColors {
    /**
     * Scales the existing alpha instead of replacing it, using integer division: alpha 255 with
     * 128 gives 128, while alpha 128 with 128 gives 64.
     */
    public static int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, Color.alpha(color) * alpha / 255);
    }

    /**
     * Uses the fallback only when the attribute cannot be resolved at all.
     */
    public static int resolveColorAttr(Context context, int attrResId, int fallbackColor) {
        TypedValue typedValue = ThemeResolver.resolve(context, attrResId);
        return typedValue == null ? fallbackColor : resolveTypedValueColor(context, typedValue);
    }

    public static int resolveColorByName(Context context, int attrResId, String colorName) {
        TypedValue typedValue = ThemeResolver.resolveRequired(context, attrResId, colorName);
        return resolveTypedValueColor(context, typedValue);
    }

    public static int resolveViewColorAttr(View view, int attrResId) {
        TypedValue typedValue = ThemeResolver.resolveRequiredFromView(view, attrResId);
        return resolveTypedValueColor(view.getContext(), typedValue);
    }

    public static int resolveViewColorOr(View view, int attrResId, int fallbackColor) {
        return resolveColorAttr(view.getContext(), attrResId, fallbackColor);
    }

    /**
     * Returns null when the attribute is missing or holds a zero inline value. A resource
     * reference yields that state list, and an inline color yields a single-color list.
     */
    public static ColorStateList resolveColorStateList(Context context, int attrResId) {
        TypedValue typedValue = ThemeResolver.resolve(context, attrResId);
        if (typedValue == null) {
            return null;
        }
        if (typedValue.resourceId != 0) {
            return ContextCompat.getColorStateList(context, typedValue.resourceId);
        }
        return typedValue.data != 0 ? ColorStateList.valueOf(typedValue.data) : null;
    }

    /**
     * A zero color always counts as dark. Otherwise a relative luminance above one half means
     * light, so white is light while mid gray 0xFF808080, with a luminance of about 0.22, is dark.
     */
    public static boolean isLightColor(int color) {
        return color != 0 && ColorUtils.calculateLuminance(color) > 0.5;
    }

    /**
     * Draws overlayColor on top of baseColor: an opaque overlay replaces the base, and a fully
     * transparent one leaves it unchanged.
     */
    public static int overlayColor(int baseColor, int overlayColor) {
        return ColorUtils.compositeColors(overlayColor, baseColor);
    }

    /**
     * Multiplies the overlay's own alpha by overlayAlpha and rounds it before compositing, so
     * alpha 255 at 0.4 becomes 102.
     */
    public static int blendWithOpacity(int baseColor, int overlayColor, float overlayAlpha) {
        return overlayColor(
                baseColor,
                ColorUtils.setAlphaComponent(overlayColor, Math.round(Color.alpha(overlayColor) * overlayAlpha))
        );
    }

    /**
     * Resolves both colors through the view's theme, then blends the second over the first at the
     * given opacity.
     */
    public static int blendViewColors(View view, int baseAttrResId, int overlayAttrResId, float opacity) {
        int baseColor = resolveViewColorAttr(view, baseAttrResId);
        return blendWithOpacity(baseColor, resolveViewColorAttr(view, overlayAttrResId), opacity);
    }

    /**
     * A nonzero resourceId means the attribute points to a color resource, which is loaded.
     * Otherwise data holds the color itself.
     */
    private static int resolveTypedValueColor(Context context, TypedValue typedValue) {
        return typedValue.resourceId != 0
                ? ContextCompat.getColor(context, typedValue.resourceId)
                : typedValue.data;
    }
}
