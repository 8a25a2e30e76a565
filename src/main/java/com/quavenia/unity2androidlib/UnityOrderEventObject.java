/*
 * Holds one order as three strings: an order name, a parameter name and that parameter's value.
 * The constructor sets them, and they can be read through the getters or the public, mutable
 * fields.
 */
package com.quavenia.unity2androidlib;

import java.io.Serializable;

/**
 * Unity命令事件对象
 */
public class UnityOrderEventObject implements Serializable {
    /**
     * Pins the serialized form's version, so instances stay readable across builds as long as this
     * number is unchanged.
     */
    private static final long serialVersionUID = 5516075349620653480L;

    /**
     * 命令名称
     */
    public String orderName;

    /**
     * 参数名称
     */
    public  String paramName;
    /**
     * 参数值
     */
    public  String paramValue;

    public UnityOrderEventObject(String orderName,  String paramName,  String paramValue) {
        this.orderName = orderName;
        this.paramName = paramName;
        this.paramValue = paramValue;
    }

    public String getOrderName(){
        return  orderName;
    }
    public String getParamName(){
        return  paramName;
    }
    public String getParamValue(){
        return  paramValue;
    }
}
