// Stand-in for F0.n_2, the shortened name of androidx.work.impl.model.WorkSpec (AndroidX WorkManager), written for this project: only the members its code calls.
package F0;

import java.util.LinkedHashMap;

import w0.i_2;

/** The work's description: its input data (empty by default). */
public class n_2 {

    public i_2 e = new i_2(new LinkedHashMap<String, Object>());
}
