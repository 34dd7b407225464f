/*
 * Mutable map from attribute keys to lists of strings, starting empty.
 */
package app.inapp.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayloadMap {
    public Map<String, List<String>> attributes=new HashMap<>();
}
