package com.draletro.simplequotewidget.receivers;

import A0.f_2;

import F0.m_2;
import F0.n_2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.draletro.simplequotewidget.ImportQuoteService;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import w0.D_2;
import w0.i_2;
import w0.x_2;

import x0.t_2;

public class ServiceReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Intent intent2 = new Intent(context, ImportQuoteService.class);
        intent2.setAction(intent.getAction());
        Bundle extras = intent.getExtras();
        if (extras != null) {
            intent2.putExtras(extras);
        }
        if (Build.VERSION.SDK_INT >= 31) {
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            linkedHashMap.put("action", intent2.getAction());
            i_2 data = new i_2(linkedHashMap);
            D_2.d0(data);
            m_2 workRequestBuilder = new m_2(importQuoteWorker.class);
            ((n_2) workRequestBuilder.d).e = data;
            ((LinkedHashSet) workRequestBuilder.e).add("QUOTEUPDATE");
            x_2 workRequest = workRequestBuilder.m();
            H1.i_2.e(context, "context");
            t_2.j0(context).w(workRequest);
        } else if (Build.VERSION.SDK_INT >= 26) {
            f_2.j(context, intent2);
        } else {
            context.startService(intent2);
        }
    }
}
