/*
 * Formats chart value labels as whole numbers with grouping separators from the default locale.
 * The pattern allows no decimals, so DecimalFormat rounds with its default HALF_EVEN mode: for
 * example, 1234.5f gives "1,234" and 1235.5f gives "1,236".
 */
package statistics;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class IntValueFormatter implements IValueFormatter {

    public static final Companion Companion = new Companion(null);
    private static final DecimalFormat FORMATTER = new DecimalFormat("###,###,##0");

    @Override // com.github.mikephil.charting.formatter.IValueFormatter
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        Intrinsics.checkNotNullParameter(entry, "entry");
        Intrinsics.checkNotNullParameter(viewPortHandler, "viewPortHandler");
        // The float is widened to double before formatting, and entry, dataSetIndex and
        // viewPortHandler are checked or ignored but never used in the result.
        String formatted = FORMATTER.format(value);
        Intrinsics.checkNotNullExpressionValue(formatted, "FORMATTER.format(value.toDouble())");
        return formatted;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
