/*
 * Holds two strings that are readable through getters but set only by the constructor; the
 * no-argument constructor leaves both null.
 */
package com.zentaria.ehelper.model;

public class StringPair {

    /**
     * @Decription String类型实体类
     */
    private String first;
    private String second;

    public StringPair() {
    }

    public StringPair(String first, String second) {
        super();
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

}
