/*
 * Holds one request-result transport per known request type and routes listener calls to it by
 * type string. All seven transports are created at construction on the main Looper, so every
 * OnRequestListener callback runs on the main thread. A null listener or an unknown type is
 * ignored. setBinder and reset are applied to every transport.
 */
package com.sellevo.drivercenter.server;

import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class RequestListenerManager {
    //请求类型与对应的回调传输
    private Map<String, OnRequestListenerTransport> requestListenerTransportMap = new ConcurrentHashMap<>();

    RequestListenerManager() {
        // The map key and the transport's own type must be the same string. The key picks the
        // transport, and the type is sent to the server when registering.
        requestListenerTransportMap.put("qr_code_timestamp", new OnRequestListenerTransport(Looper.getMainLooper(), "qr_code_timestamp"));
        requestListenerTransportMap.put("scan_login_state", new OnRequestListenerTransport(Looper.getMainLooper(), "scan_login_state"));
        requestListenerTransportMap.put("tsp_msg", new OnRequestListenerTransport(Looper.getMainLooper(), "tsp_msg"));
        requestListenerTransportMap.put("request_get", new OnRequestListenerTransport(Looper.getMainLooper(), "request_get"));
        requestListenerTransportMap.put("request_post", new OnRequestListenerTransport(Looper.getMainLooper(), "request_post"));
        requestListenerTransportMap.put("save_bind_account_info", new OnRequestListenerTransport(Looper.getMainLooper(), "save_bind_account_info"));
        requestListenerTransportMap.put("update_bind_account_info", new OnRequestListenerTransport(Looper.getMainLooper(), "update_bind_account_info"));
    }

    /**
     * 重置所有监听结果
     */
    public void reset() {
        // Each transport clears its binder, listeners and isAdd flag; nothing is unregistered from
        // the server here.
        for (Map.Entry<String, OnRequestListenerTransport> entry : requestListenerTransportMap.entrySet()) {
            OnRequestListenerTransport transport = entry.getValue();
            transport.reset();
        }
    }

    public void addListener(String requestType, OnRequestListener listener) {
        if (listener == null) {
            return;
        }

        // The map is only written in the constructor, so get after containsKey returns a non-null
        // transport.
        if (requestListenerTransportMap.containsKey(requestType)) {
            OnRequestListenerTransport transport = requestListenerTransportMap.get(requestType);
            transport.addListener(listener);
        }
    }

    public void removeListener(String requestType, OnRequestListener listener) {
        if (listener == null) {
            return;
        }

        if (requestListenerTransportMap.containsKey(requestType)) {
            OnRequestListenerTransport transport = requestListenerTransportMap.get(requestType);
            transport.removeListener(listener);
        }
    }

    /**
     * Stores the binder. Registration with the server happens on the next addListener, or here
     * for a transport that already holds listeners.
     */
    public void setBinder(IUserManager binder) {
        // Passing null clears every transport's binder; setServerBinder skips registration for
        // null.
        for (Map.Entry<String, OnRequestListenerTransport> entry : requestListenerTransportMap.entrySet()) {
            OnRequestListenerTransport listenerTransport = entry.getValue();
            listenerTransport.setBinder(binder);
        }
    }
}
