/*
 * Cuts a timestamp string down to its day by parsing it with the full pattern and formatting it
 * with the date-only pattern; text that does not parse is returned unchanged.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

// The app's date helper: "yyyy-MM-dd HH:mm:ss" -> "yyyy-MM-dd".
public class DateUtils {

    public static String formatToDay(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                    .format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
