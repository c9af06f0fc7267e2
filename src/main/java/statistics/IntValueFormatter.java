package statistics;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

import y7.g_2;
import y7.k_2;

public final class IntValueFormatter implements IValueFormatter {

    public static final Companion Companion = new Companion(null);
    /**
     * Rounds to whole numbers and groups digits with the default locale's separator, so 1234.6
     * becomes "1,235" in an English locale.
     */
    private static final DecimalFormat FORMATTER = new DecimalFormat("###,###,##0");

    @Override // com.github.mikephil.charting.formatter.IValueFormatter
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // Only entry and viewPortHandler are checked; dataSetIndex is ignored.
        k_2.e(entry, "entry");
        k_2.e(viewPortHandler, "viewPortHandler");
        String formatted = FORMATTER.format(value);
        k_2.d(formatted, "FORMATTER.format(value.toDouble())");
        return formatted;
    }

    public static final class Companion {
        public Companion(g_2 marker) {
            this();
        }

        private Companion() {
        }
    }
}
