/*
 * Base Handler that links one server-side callback binder to many local listeners. Binder threads
 * call callback, which posts the Message to the Looper. handleMessage then passes it to each
 * listener through onCallbackListener and drops those that ask to be removed. Server registration
 * is tracked by isAdd. addToRemote runs on each addListener and when a binder arrives while
 * listeners are waiting, and removeFromRemote runs when the list becomes empty. reset clears the
 * binder, so removeFromRemote must come before it.
 */
package com.sellevo.drivercenter.server;

import android.os.Handler;
import android.os.IInterface;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 远程回调监听抽象类
 *
 * @param <LISTENER>       监听类型 {@link OnRequestListener}
 * @param <SERVER>         服务端类型 {@link IUserManager}
 * @param <CALLBACK>        远程回调类型 {@link IOnRequestListener}
 */
abstract class RemoteListenerHandler<LISTENER, SERVER extends IInterface, CALLBACK extends IInterface> extends Handler {
    private final String TAG = this.getClass().getName();

    /**
     * Null until setServerBinder, and null again after reset; addToRemote and removeFromRemote
     * return false while it is null.
     */
    protected SERVER mBinder;

    /**
     * The stub registered with the server; each transport passes itself here.
     */
    protected CALLBACK mListenerBinder;

    /**
     * A synchronized list, because binder threads and the Looper thread both add, remove and read
     * it.
     */
    protected final List<LISTENER> listeners = Collections.synchronizedList(new ArrayList<LISTENER>());

    /**
     * Values of msg.what. Handlers that branch on what treat any value other than WHAT_SUCCEED as
     * failure.
     */
    public static final int WHAT_SUCCEED = 200;

    public static final int WHAT_FAILED = 201;

    //添加状态
    protected volatile boolean isAdd;

    /**
     * The callback binder is fixed here; the server binder arrives later through setServerBinder.
     */
    RemoteListenerHandler(Looper looper, CALLBACK callback) {
        super(looper);
        this.mListenerBinder = callback;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        // With no listeners the message is dropped, and registration is left as it is.
        if (listeners.isEmpty()) {
            return;
        }
        Log.d(TAG, "callback: " + Arrays.toString(listeners.toArray()));
        // The loop runs over a copy, so adds and removes from any thread cannot break it. Removals
        // are collected and applied after the loop.
        List<LISTENER> needRemoves = new ArrayList<>();
        for (LISTENER listener : new ArrayList<>(listeners)) {
            boolean needRemove = onCallbackListener(listener, msg);
            if (needRemove) {
                needRemoves.add(listener);
            }
        }
        if (needRemoves.size() > 0) {
            for (LISTENER listener : needRemoves) {
                listeners.remove(listener);
            }
        }
        // Once every listener is gone, for example after one-shot handlers return true, the stub
        // is unregistered. isAdd then becomes false, so a later addListener registers it again.
        if (0 == listeners.size()) {
            removeFromRemote();
        }
    }

    /**
     * 分发回调给监听器
     * @return 是否在回调后移除该监听器
     */
    public abstract boolean onCallbackListener(LISTENER listener, Message msg);


    /**
     * 回调
     * @param message 消息参数
     */
    public void callback(Message message) {
        // Binder threads call this; sendMessage queues the message, so listeners run on this
        // handler's Looper thread.
        sendMessage(message);
    }

    /**
     * 设置服务端binder
     * @param binder
     */
    public void setServerBinder(SERVER binder) {
        this.mBinder = binder;
        // Listeners added before the service was bound are registered now.
        if (binder != null && !listeners.isEmpty()) {
            addToRemote();
        }
    }

    /**
     * 重置,注意,先执行removeFromRemote()
     */
    public synchronized void reset() {
        // Does not contact the server; once mBinder is null, a later removeFromRemote returns
        // false without unregistering.
        this.mBinder = null;
        this.isAdd = false;
        this.listeners.clear();
    }

    public synchronized boolean addToRemote() {
        Log.d(TAG, "addToRemote: mBinder=" + (mBinder != null ? mBinder.asBinder() : null));
        if (mBinder == null) {
            return false;
        }

        //避免重复执行
        if (!isAdd) {
            // A dead binder is never called; isAdd stays false, so the next addToRemote tries
            // again.
            boolean isBinderAlive = mBinder.asBinder().isBinderAlive();
            if (isBinderAlive) {
                isAdd = onGetRemoteListenerAddState(mBinder);
            } else {
                isAdd = false;
            }
        }

        Log.d(TAG, "addToRemote: isAdd=" + isAdd);
        return isAdd;
    }

    public abstract boolean onGetRemoteListenerAddState(SERVER binder);

    public synchronized boolean removeFromRemote() {
        Log.d(TAG, "removeFromRemote: mBinder=" + (mBinder != null ? mBinder.asBinder() : null));
        if (mBinder == null) {
            return false;
        }
        try {
            //避免重复执行
            if (isAdd) {
                boolean isBinderAlive = mBinder.asBinder().isBinderAlive();
                if (isBinderAlive) {
                    // The server's true means removed, so isAdd becomes false; a false answer
                    // leaves the stub marked as added.
                    isAdd = !onGetRemoteListenerRemoveState(mBinder);
                } else {
                    isAdd = false;
                }
            }
        } catch (Exception e) {
            // Any exception counts as unregistered, so a later addToRemote registers again.
            isAdd = false;
            Log.e(TAG, "removeFromRemote: " + e.getMessage());
        }


        Log.d(TAG, "removeFromRemote: isRemove=" + !isAdd);
        return !isAdd;
    }

    public abstract boolean onGetRemoteListenerRemoveState(SERVER binder);

    /**
     * 添加监听方法
     * <p>
     * 1.若尚未注册到远程,则先注册到远程
     * 2.监听器不存在时添加到本地列表
     * </p>
     * @param listener  监听参数
     */
    public void addListener(LISTENER listener) {
        Log.d(TAG, "addListener: " + listener);
        if (listener == null) {
            return;
        }
        //添加到远程
        addToRemote();
        // Duplicates are ignored. The registration above still runs for a listener already in the
        // list, but it makes no remote call while isAdd is true.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 移除指定监听,列表为空时从远程注销
     * @param listener
     */
    public void removeListener(LISTENER listener) {
        Log.d(TAG, "removeListener: " + listener);
        if (listener == null) {
            return;
        }
        // Removing a listener that is not in the list still checks the size, and may unregister if
        // the list is already empty.
        listeners.remove(listener);
        if (0 == listeners.size()) {
            removeFromRemote();
        }
    }


}
