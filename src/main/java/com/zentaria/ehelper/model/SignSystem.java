/*
 * Pairs a system id with a name as two public strings, without accessors.
 */
package com.zentaria.ehelper.model;

import java.io.Serializable;

public class SignSystem implements Serializable {

    /**
     * @Decription 簽核待辦系統
     */
    private static final long serialVersionUID = 3867085122965460819L;
    public String SystemID;
    public String SystemName;

}
