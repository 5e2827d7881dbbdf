/*
 * Checks that an AuthCountdownTimer started with 3000 ms and a 1000 ms step reports ticks first
 * and finish last to its listener.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The Robolectric runner provides the main Looper that the timer posts to.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthCountdownTimerTest {

    @Test
    public void forwardsTicksThenFinishToTheListener() {
        List<String> events = new ArrayList<>();
        new AuthCountdownTimer(3000, 1000, new CountdownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                events.add("tick");
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        }).start();

        // The main looper runs nothing until idled. Four seconds of simulated time covers the 3000
        // ms run, so the finish is due.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        // Only bounds are checked, since the tick count can vary: at least two events, a tick
        // first and finish last.
        assertTrue(events.size() >= 2);
        assertEquals("tick", events.get(0));
        assertEquals("finish", events.get(events.size() - 1));
    }
}
