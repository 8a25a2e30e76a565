/*
 * Connects Java code with a Unity player in both directions. Outgoing messages reach
 * UnityPlayer.UnitySendMessage through reflection, so this library builds without Unity's classes
 * and reports failure as false instead of throwing. Incoming calls arrive at unityOrder, which
 * forwards them to a handler in the shared static handleList, so handlers must be in that list
 * before Unity calls. showToast needs the Unity activity, which getActivity reads once from
 * UnityPlayer.currentActivity and then caches per instance.
 */
package com.quavenia.unity2androidlib;

import android.app.Activity;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class Unity2Android
{

    /**
     * Static, so every Unity2Android instance shares this one list; unityOrder reads it, and
     * nothing in this class adds to it.
     */
    public static List<UnityOrderHandle> handleList = new ArrayList<UnityOrderHandle>();

    //unity监听事件
    private UnityOrderListener listener;

    /**
     * 调用Unity静态方法
     * 默认unity监听对象名为 Android2Unity
     * @param methodName 方法名称
     * @param msg 传递字符串
     */
    public static boolean callUnity(String methodName,String msg){
        // Uses "Android2Unity" as the receiving game object, so callUnity("Foo", "hi") sends "hi"
        // to method Foo on that object.
        return  callUnity("Android2Unity",methodName,msg);
    }
    /**
     * 调用Unity静态方法
     * @param gameObjectName unity监听对象名
     * @param methodName 方法名称
     * @param msg 传递字符串
     */
    public static boolean callUnity(String gameObjectName,String methodName,String msg) {
        try {
            Class unityPlayerClass =Class.forName("com.unity3d.player.UnityPlayer");
            Method sendMessageMethod =  unityPlayerClass.getMethod("UnitySendMessage",new Class[]{String.class,String.class,String.class});
            // UnitySendMessage is static, so invoke ignores its receiver and the Class object can
            // be passed.
            sendMessageMethod.invoke(unityPlayerClass,gameObjectName,methodName,msg);
            return true;
        } catch (ClassNotFoundException e) {
            return  false;
        } catch (NoSuchMethodException e) {
            return  false;
        } catch (IllegalAccessException e) {
            return  false;
        } catch (InvocationTargetException e) {
            return  false;
        }
    }

    /**
     * Makes the same reflective call as callUnity, but sends only msg[0] and ignores any later
     * values. At least one msg is required: msg[0] on an empty array throws
     * ArrayIndexOutOfBoundsException, which none of the catches handle. Caught failures are
     * printed before false is returned.
     */
    public static boolean testUnity(String gameObjectName,String methodName,String... msg){
        try {
            Class unityPlayerClass =Class.forName("com.unity3d.player.UnityPlayer");
            Method sendMessageMethod =  unityPlayerClass.getMethod("UnitySendMessage",new Class[]{String.class,String.class,String.class});
            sendMessageMethod.invoke(unityPlayerClass,gameObjectName,methodName,msg[0]);
            return true;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return false;
    }

    private Activity _unityActivity;
    /**
     * The first successful read is cached in _unityActivity. If the class or field is missing, or
     * the field holds null, the cache stays null and the next call tries again.
     */
    Activity getActivity() {
        if (_unityActivity == null) {
            try {
                Class unityPlayerClass = Class.forName("com.unity3d.player.UnityPlayer");
                Field currentActivityField = unityPlayerClass.getDeclaredField("currentActivity");
                _unityActivity = (Activity) currentActivityField.get(unityPlayerClass);
            } catch (ClassNotFoundException e) {
            } catch (IllegalAccessException e) {
            } catch (NoSuchFieldException e) {
            }
        }
        return _unityActivity;
    }


    public boolean showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        // Sends a fixed text to method FromAndroid on the default object. Its result is ignored,
        // so showToast returns true either way.
        Unity2Android.callUnity("FromAndroid","hello unity i'm android");
        return true;
    }

    //unity调用java接口
    public String unityOrder(String orderName,String paramName,String paramValue) {
        try
        {
            // The loop body returns on its first pass, so only the first handler in handleList is
            // ever asked; an empty list gives null.
            for(UnityOrderHandle handle : handleList)
            {
                System.out.println("调用 "+orderName + " "+paramName+ " "+paramValue);
                return handle.OnHandle(orderName,paramName,paramValue);
            }
        }
        catch (Exception ex)
        {
            // An exception thrown by the handler is printed and gives the same null as an empty
            // list.
            System.out.println("没有可处理Unity请求的方法");
            ex.printStackTrace();
        }
        return null;
    }
}
