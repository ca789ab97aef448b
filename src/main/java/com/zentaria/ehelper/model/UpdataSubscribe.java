/*
 * Carries an id, order and subscribe value for an update; the constructor makes id empty rather
 * than null, and both ints start at 0.
 */
package com.zentaria.ehelper.model;

import java.io.Serializable;

public class UpdataSubscribe implements Serializable {

    /**
     * @Decription PPS更新訂閱單
     */
    private static final long serialVersionUID = 7410606579966118272L;

    // 被選中的Subscribeid
    public String id;
    public int order;
    // 被選中的Subscribe
    public int subscribe;

    public UpdataSubscribe() {
        id = "";
    }

}
