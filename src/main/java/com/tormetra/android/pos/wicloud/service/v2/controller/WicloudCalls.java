package com.tormetra.android.pos.wicloud.service.v2.controller;

import com.tormetra.android.log.WiLog;

import java.util.concurrent.Callable;

import java9.util.concurrent.CompletableFuture;

/**
 * Runs a blocking wicloud call off the caller's thread and completes the future with its result
 * or its failure.
 */
final class WicloudCalls {

    private WicloudCalls() {
    }

    static <T> void run(String logtag, CompletableFuture<T> cf, Callable<T> call) {
        CompletableFuture.runAsync(() -> {
            try {
                cf.complete(call.call());
            } catch (Exception e) {
                WiLog.e(logtag, "Error", e, true);
                cf.completeExceptionally(e);
            }
        });
    }
}
