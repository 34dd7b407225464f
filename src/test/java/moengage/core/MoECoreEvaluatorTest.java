package moengage.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import model.NullableValue;

@RunWith(RobolectricTestRunner.class)
public class MoECoreEvaluatorTest {
    private final MoECoreEvaluator evaluator = new MoECoreEvaluator();

    @Test
    public void timeWindowCrossesMidnightAndChecksMinutesOnItsBoundaryHours() {
        assertTrue(evaluator.isTimeInRange(2230, 600, 23, 0));
        assertTrue(evaluator.isTimeInRange(2230, 600, 3, 59));
        assertTrue(evaluator.isTimeInRange(2230, 600, 22, 30));
        assertFalse(evaluator.isTimeInRange(2230, 600, 22, 29));
        assertFalse(evaluator.isTimeInRange(2230, 600, 6, 1));
        assertFalse(evaluator.isTimeInRange(2230, 600, 12, 0));
    }

    @Test
    public void timeWindowWithinOneDayOrOneHourAndUnsetWindows() {
        assertTrue(evaluator.isTimeInRange(900, 1730, 12, 0));
        assertTrue(evaluator.isTimeInRange(900, 1730, 17, 30));
        assertFalse(evaluator.isTimeInRange(900, 1730, 17, 31));
        assertTrue(evaluator.isTimeInRange(1010, 1050, 10, 50));
        assertFalse(evaluator.isTimeInRange(1010, 1050, 10, 5));
        assertFalse(evaluator.isTimeInRange(-1, 1050, 10, 20));
        assertFalse(evaluator.isTimeInRange(0, 0, 0, 0));
        assertFalse(evaluator.isTimeInRange(1200, 1200, 12, 0));
    }

    @Test
    public void exclusionsMatchWholeNamesAsPatternsAndABadPatternExcludesNothing() {
        Set<String> ignored = new HashSet<>();
        ignored.add("MOE_.*");
        assertFalse(evaluator.isValidUniqueId(ignored, "MOE_APP_EXIT"));
        assertTrue(evaluator.isValidUniqueId(ignored, "XMOE_APP_EXIT"));
        assertTrue(evaluator.isValidUniqueId(Collections.singleton("[unclosed"), "anything"));
        assertTrue(evaluator.isValidUniqueId(null, "anything"));

        assertFalse(evaluator.isNotContained("a.Screen", Collections.singleton("a.Screen")));
        assertTrue(evaluator.isNotContained("a.Screen", Collections.<String>emptySet()));
        assertTrue(evaluator.isNotContained("a.Screen", null));
    }

    @Test
    public void valueChangeInteractivityAndElapsedDelay() {
        assertTrue(evaluator.isValueChanged(new NullableValue(null), new NullableValue("a")));
        assertTrue(evaluator.isValueChanged(new NullableValue("a"), new NullableValue("b")));
        assertFalse(evaluator.isValueChanged(new NullableValue("a"), new NullableValue("a")));
        assertFalse(evaluator.isValueChanged(new NullableValue("a"), new NullableValue("")));

        assertTrue(evaluator.isInteractiveEvent("{\"N_I_E\":0}"));
        assertFalse(evaluator.isInteractiveEvent("{\"N_I_E\":1}"));
        assertTrue(evaluator.isInteractiveEvent("not json"));

        assertFalse(evaluator.hasElapsed(1000, 500, 1500));
        assertTrue(evaluator.hasElapsed(1000, 500, 1501));
    }
}
