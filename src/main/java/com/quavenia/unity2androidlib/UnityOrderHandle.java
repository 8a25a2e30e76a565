/*
 * Unity2Android.unityOrder calls OnHandle on the first registered handler and returns its string.
 */
package com.quavenia.unity2androidlib;

public interface UnityOrderHandle {
    public String OnHandle(String orderName, String paramName, String paramValue);
}
