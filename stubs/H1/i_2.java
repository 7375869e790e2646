// Stand-in for H1.i_2, the shortened name of kotlin.jvm.internal.Intrinsics (Kotlin standard library), written for this project: only the members its code calls.
package H1;

/** Null checks of arguments. */
public final class i_2 {

    /** Throws NullPointerException(name + " must not be null") when value is null. */
    public static void e(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
    }
}
