/*
 * Stateless checks that decide whether an event, campaign or value should be acted on: a
 * time-window test on HHMM values, name lookups by exact match or by regex, a three-second
 * recent-display test, a value-change test and a delay check. No method keeps state, so one
 * instance can serve any caller. The JSON and regex checks log their failures and fall back to
 * true.
 */
package moengage.core;

import java.util.Iterator;
import java.util.Set;
import java.util.regex.Pattern;

import logger.Logger;
import model.Attribute;
import model.NullableValue;
import model.TimestampedValue;

import org.json.JSONObject;

public class MoECoreEvaluator {
    // start and end are encoded as HHMM; 0 means midnight and -1 means not set.
    public boolean isTimeInRange(long start, long end, int hour, int min) {
        boolean isTimeInDereg = false;
        // Unset bounds, a 0-to-0 window and equal bounds all count as an empty window.
        if (end == -1 || start == -1 || (start == 0 && end == 0) || end == start) {
            return false;
        }

        int scheduleStartHour = 0, scheduleStartMin = 0, scheduleEndHour = 0, scheduleEndMin = 0;

        if (start != 0) {
            scheduleStartHour = (int) start / 100;
            scheduleStartMin = (int) start % 100;
        }

        if (end != 0) {
            scheduleEndHour = (int) end / 100;
            scheduleEndMin = (int) end % 100;
        }
        // Start hour after end hour means the window wraps past midnight. Example: 2200 to 600 is
        // 22:00-06:00; hour 23 returns true at once, 22:30 passes the start-minute test, 06:00 is
        // in and 06:15 is out.
        if (scheduleStartHour > scheduleEndHour) {
            if (scheduleStartHour < hour || scheduleEndHour > hour) return true;
            else if (scheduleStartHour == hour) {
                if (min >= scheduleStartMin) isTimeInDereg = true;
            } else if (scheduleEndHour == hour) {
                if (min <= scheduleEndMin) isTimeInDereg = true;
            }
        } else if (scheduleStartHour < scheduleEndHour) {
            if (scheduleStartHour < hour && scheduleEndHour > hour) return true;
            else if (scheduleStartHour == hour) {
                if (min >= scheduleStartMin) isTimeInDereg = true;
            } else if (scheduleEndHour == hour) {
                if (min <= scheduleEndMin) isTimeInDereg = true;
            }
        } else if (scheduleStartHour == scheduleEndHour) {
            if (hour == scheduleStartHour && (min >= scheduleStartMin && min <= scheduleEndMin))
                isTimeInDereg = true;
        }


        return isTimeInDereg;

    }

    public boolean isEventNotExcluded(Attribute event, Set<String> eventsExcluded) {
        return !eventsExcluded.contains(event.getName());
    }

    public boolean isRecentlyShown(TimestampedValue lastShownCampaignRequests, long triggerTime) {
        if (lastShownCampaignRequests == null) {
            return false;
        }
        NullableValue value = lastShownCampaignRequests.value;
        // Only an empty stored value reaches the timing test; a non-empty one is never treated as
        // recently shown.
        if (!NullableValue.isEmpty(value)) {
            return false;
        }
        // Seconds between the trigger time and the stored timestamp.
        long currentTimeInSecs = (triggerTime - utils.DateUtils.parse(lastShownCampaignRequests.timestamp).getTime()) / 1000;
        // Integer division truncates, so a gap of up to 3999 ms counts as 3 s and passes; a
        // trigger earlier than the timestamp gives a negative gap and also passes.
        if (currentTimeInSecs <= 3) {
            return true;
        }
        return false;
    }

    public boolean isValueChanged(NullableValue existingValue, NullableValue newValue) {
        // Empty to empty and value to empty both count as unchanged, empty to value counts as
        // changed, and two values are compared with equals.
        if (NullableValue.isEmpty(existingValue) && NullableValue.isEmpty(newValue)) {
            return false;
        } else if (NullableValue.isEmpty(existingValue) && !NullableValue.isEmpty(newValue)) {
            return true;
        } else if (!NullableValue.isEmpty(existingValue) && NullableValue.isEmpty(newValue)) {
            return false;
        }
        return !existingValue.equals(newValue);
    }

    public boolean isInteractiveEvent(String jsonString2) {
        try {
            JSONObject propertyObject = new JSONObject(jsonString2);

            // N_I_E equal to 0 means interactive and any other integer means not; a missing key,
            // bad JSON or a non-integer value all end up returning true.
            if (propertyObject.has("N_I_E")) {
                return propertyObject.getInt("N_I_E") == 0 ? true : false;

            }
        } catch (Exception e) {
            Logger.error("Core_MoECoreEvaluator isInteractiveEvent() : Exception: ", e);
        }
        return true;
    }

    public boolean isValidUniqueId(Set<String> IGNORE_EVENTS, String eventName) {
        try {
            if (IGNORE_EVENTS == null)
                return true;

            else {
                // Each entry is a regex that must match the whole event name, and the first match
                // returns false. An invalid pattern throws, which is logged and returns true
                // without testing the remaining entries.
                Iterator iterator = IGNORE_EVENTS.iterator();
                while (iterator.hasNext()) {
                    String str = (String) iterator.next();
                    if (Pattern.matches(str, eventName))
                        return false;
                }
            }
        } catch (Exception e) {
            Logger.error("Core_MoECoreEvaluator isValidUniqueId() : Exception: ", e);
        }
        return true;
    }

    public boolean isNotContained(String eventName, Set<String> IGNORE_EVENTS) {
        // Exact string lookup, unlike the regex check above; a null or empty set excludes nothing.
        if (IGNORE_EVENTS == null || IGNORE_EVENTS.isEmpty() || !IGNORE_EVENTS.contains(eventName)) {
            return true;
        }
        return false;
    }

    public boolean hasElapsed(long lastTriggeredTime, long delay, long triggerTime) {
        // Strictly later: with last 1000 and delay 500, a trigger at 1500 gives false and one at
        // 1501 gives true.
        return ((lastTriggeredTime + delay) < (triggerTime));
    }
}
