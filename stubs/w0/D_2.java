// Stand-in for w0.D_2, the shortened name of WorkManager's helpers (AndroidX WorkManager), written for this project: only the members its code calls.
package w0;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.LinkedHashMap;

/** The data size check and the work manager's start. */
public final class D_2 {

    public static final int MAX_DATA_BYTES = 10 * 1024;

    /** Throws IllegalStateException when the data takes more than 10240 bytes serialized. */
    public static void d0(i_2 data) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(new LinkedHashMap<>(data.values));
        } catch (IOException e) {
            throw new IllegalStateException("Data cannot be serialized", e);
        }
        if (bytes.size() > MAX_DATA_BYTES) {
            throw new IllegalStateException("Data cannot occupy more than " + MAX_DATA_BYTES + " bytes when serialized");
        }
    }

    /** Starts the work manager (x0.t_2) if it is not running yet. */
    public static void d(Context context) {
        x0.t_2.j0(context);
    }
}
