package app.util;

import android.app.DatePickerDialog;
import android.content.Context;

import com.torrara.lifeprofile.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of birth: the picker, the check of a picked date, its text (date_format, US locale) and
 * its epoch value in seconds, as the profile keeps it.
 */
public final class DateUtils {

    private DateUtils() {
    }

    public static String formatDate(Context context, long millis) {
        return new SimpleDateFormat(context.getString(R.string.date_format), Locale.US).format(new Date(millis));
    }

    /**
     * A picked date is valid when it is not after today.
     */
    public static boolean isValidDate(int year, int month, int dayOfMonth) {
        Calendar picked = Calendar.getInstance();
        // Month is zero-based as in Calendar. The time is set to midnight so only the day counts,
        // and the milliseconds keep their current value.
        picked.set(year, month, dayOfMonth, 0, 0, 0);
        return !picked.after(Calendar.getInstance());
    }

    public static void showDatePicker(boolean maxToday, Context context, DatePickerDialog.OnDateSetListener listener, Calendar calendar) {
        // A null context shows nothing, and the listener is never called.
        if (context == null) {
            return;
        }
        DatePickerDialog dialog = new DatePickerDialog(context, listener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (maxToday) {
            // This stops the picker from offering days after now.
            dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        }
        dialog.show();
    }

    public static long toEpochSeconds(Calendar calendar) {
        // Integer division drops the milliseconds. For example, 1,500,000,000,999 ms becomes
        // 1,500,000,000 s.
        return calendar.getTimeInMillis() / 1000L;
    }
}
