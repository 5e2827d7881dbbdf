package app.listener;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/**
 * The dialogs press onPositiveClick/onNegativeClick; the screens put the positive action in onCancel
 * (or onPositive) and the negative one in onConfirm (or onNegative).
 */
public class ActionCallbackTest {

    @Test
    public void eachButtonReachesTheActionTheScreensWroteForIt() {
        List<String> calls = new ArrayList<>();
        ActionCallback confirmCancel = new ActionCallback() {
            @Override
            public void onConfirm() {
                calls.add("negative");
            }

            @Override
            public void onCancel() {
                calls.add("positive");
            }
        };
        ActionCallback positiveNegative = new ActionCallback() {
            @Override
            public void onNegative() {
                calls.add("negative");
            }

            @Override
            public void onPositive() {
                calls.add("positive");
            }
        };

        confirmCancel.onPositiveClick();
        confirmCancel.onNegativeClick();
        positiveNegative.onPositiveClick();
        positiveNegative.onNegativeClick();

        assertEquals(List.of("positive", "negative", "positive", "negative"), calls);
    }
}
