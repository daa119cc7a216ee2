/*
 * Callback interface with a single onReady method that takes no arguments.
 */
package com.sellevo.drivercenter.server;

public interface OnReadyListener {
    public void onReady();
}
