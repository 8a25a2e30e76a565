/*
 * Adds nothing to UnityOrderEventObject; its constructor passes the three strings up unchanged.
 */
package com.quavenia.unity2androidlib;

/**
 * Unity命令事件
 */
public class UnityOrderEvent extends UnityOrderEventObject {
    public UnityOrderEvent(String orderName, String paramName, String paramValue) {
        super(orderName, paramName, paramValue);
    }
}
