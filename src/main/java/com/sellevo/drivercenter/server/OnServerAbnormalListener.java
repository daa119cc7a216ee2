/*
 * Callback interface for three abnormal service states: death, failed connection and
 * disconnection.
 */
package com.sellevo.drivercenter.server;

public interface OnServerAbnormalListener {
    //服务死亡
    public void onServerDied();
    //服务连接失败
    public void onServerConnectionFailed(Exception e);
    //服务连接断开
    public void onServerDisconnected();
}
