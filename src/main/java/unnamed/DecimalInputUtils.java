/*
 * Adds an input filter to an EditText, keeping its existing filters, that rejects any edit leaving
 * more than two digits after the first dot.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

// The app's amount input helper: at most two decimals.
public class DecimalInputUtils {

    public static void limitTwoDecimals(EditText editText) {
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Rebuilds the text as it would be after the edit. For example, "1.2" with "34"
                // typed at the end gives "1.234", which has three decimals, so "" drops the edit,
                // while null accepts it.
                String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                int dot = result.indexOf('.');
                return dot >= 0 && result.length() - dot - 1 > 2 ? "" : null;
            }
        };
        editText.setFilters(filters);
    }
}
