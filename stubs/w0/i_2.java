// Stand-in for w0.i_2, the shortened name of androidx.work.Data (AndroidX WorkManager), written for this project: only the members its code calls.
package w0;

import java.util.LinkedHashMap;
import java.util.Map;

/** A worker's input: keys and values, copied on creation. */
public class i_2 {

    final Map<String, Object> values;

    public i_2(Map<String, ?> values) {
        this.values = new LinkedHashMap<>(values);
    }

    /** The string stored under the key, or null. */
    public String b(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }
}
