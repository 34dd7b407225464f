/* Stand-in for the push SDK's in-app module: the key-value pairs of a custom action the user tapped in an in-app. */
package com.moengage.inapp.model;

import java.util.Map;

public class CustomAction {
    public final Map<String, Object> payload;

    public CustomAction(Map<String, Object> payload) {
        this.payload = payload;
    }

    @Override
    public String toString() {
        return "CustomAction" + payload;
    }
}
