/*
 * Forwards a broadcast to the quote import work, copying the broadcast's action and extras onto an
 * intent for ImportQuoteService. How it starts depends on the API level: from 31 it enqueues
 * one-time work for importQuoteWorker, carrying only the action; from 26 it starts the service in
 * the foreground; below that it starts the service normally.
 */
package com.draletro.simplequotewidget.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.draletro.simplequotewidget.ImportQuoteService;

import java.util.LinkedHashMap;

import androidx.core.content.ContextCompat;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkManagerImpl;

import kotlin.jvm.internal.Intrinsics;

public class ServiceReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Intent serviceIntent = new Intent(context, ImportQuoteService.class);
        serviceIntent.setAction(intent.getAction());
        Bundle extras = intent.getExtras();
        // Extras are copied only when the broadcast has any; on API 31 and above they are not
        // passed to the worker.
        if (extras != null) {
            serviceIntent.putExtras(extras);
        }
        if (Build.VERSION.SDK_INT >= 31) {
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            // The worker reads this "action" key back from its input data to decide whether to
            // import or notify.
            linkedHashMap.put("action", serviceIntent.getAction());
            Data data = new Data(linkedHashMap);
            Data.toByteArrayInternal(data);
            OneTimeWorkRequest.Builder workRequestBuilder = new OneTimeWorkRequest.Builder(importQuoteWorker.class);
            workRequestBuilder.workSpec.input = data;
            // The tag lets this queued work be looked up or cancelled as a group.
            workRequestBuilder.tags.add("QUOTEUPDATE");
            OneTimeWorkRequest workRequest = workRequestBuilder.build();
            Intrinsics.checkNotNullParameter(context, "context");
            WorkManagerImpl.getInstance(context).enqueue(workRequest);
        } else if (Build.VERSION.SDK_INT >= 26) {
            // A service started this way must call startForeground within the platform's time
            // limit.
            ContextCompat.startForegroundService(context, serviceIntent);
        } else {
            context.startService(serviceIntent);
        }
    }
}
