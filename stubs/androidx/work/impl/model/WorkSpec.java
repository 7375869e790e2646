// Stand-in for androidx.work.impl.model.WorkSpec (AndroidX WorkManager), written for this project: only the members its code calls.
package androidx.work.impl.model;

import java.util.LinkedHashMap;

import androidx.work.Data;

/** The work's description: its input data (empty by default). */
public class WorkSpec {

    public Data input = new Data(new LinkedHashMap<String, Object>());
}
