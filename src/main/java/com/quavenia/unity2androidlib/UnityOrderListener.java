/*
 * Receives a whole UnityOrderEventObject; EventListener is a marker interface and adds no methods.
 */
package com.quavenia.unity2androidlib;

import java.util.EventListener;

public interface UnityOrderListener extends EventListener {
    /**
     * unity命令事件处理器
     */
    public void onOrderHandle(UnityOrderEventObject orderEvent);
}
