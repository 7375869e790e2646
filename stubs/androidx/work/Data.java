// Stand-in for androidx.work.Data (AndroidX WorkManager), written for this project: only the members its code calls.
package androidx.work;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/** A worker's input: keys and values, copied on creation. */
public class Data {

    public static final int MAX_DATA_BYTES = 10 * 1024;

    final Map<String, Object> values;

    public Data(Map<String, ?> values) {
        this.values = new LinkedHashMap<>(values);
    }

    /** The string stored under the key, or null. */
    public String getString(String key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }

    /** The data serialized; throws IllegalStateException when it takes more than 10240 bytes. */
    public static byte[] toByteArrayInternal(Data data) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new LinkedHashMap<>(data.values));
        } catch (IOException e) {
            throw new IllegalStateException("Data cannot be serialized", e);
        }
        if (bytes.size() > MAX_DATA_BYTES) {
            throw new IllegalStateException("Data cannot occupy more than " + MAX_DATA_BYTES + " bytes when serialized");
        }
        return bytes.toByteArray();
    }
}
