/*
 * Holds one subscribable option with its current and original subscribe values side by side, plus
 * a changed flag that starts false; comparing the two ints is left to callers.
 */
package com.zentaria.ehelper.model;

import java.io.Serializable;

/**
 * PPS訂閱服務
 */
public class Subscribe implements Serializable {

    private static final long serialVersionUID = 3867085122965460819L;
    // 描述
    public String des;
    // 属性Id
    public String id;
    // 属性名称
    public String name;
    // Subscribe
    public int subscribe;
    //是否被修改过服务
    public boolean isCheckService = false;
    // 原始值
    public int originalSubscribe;
    //ServiceName
    public String serviceName;
    // 属性类型
    public String type;

}
