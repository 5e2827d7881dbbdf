package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A date of birth is picked in the past, kept in epoch seconds and shown in the form's format.
 */
@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    @Test
    public void onlyDatesUpToTodayAreValid() {
        Calendar today = Calendar.getInstance();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        assertTrue(DateUtils.isValidDate(1990, Calendar.MARCH, 4));
        assertTrue(DateUtils.isValidDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)));
        assertFalse(DateUtils.isValidDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH)));
    }

    @Test
    public void bothFormsKeepTheDateInEpochSecondsAndShowItBack() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(1990, Calendar.MARCH, 4);
        long seconds = DateUtils.toEpochSeconds(calendar);
        assertEquals(calendar.getTimeInMillis() / 1000L, seconds);
        assertEquals(seconds, DateUtils.toMillis(calendar));
        assertEquals("Mar 04, 1990", DateUtils.formatDate(RuntimeEnvironment.getApplication(), seconds * 1000L));
    }
}
