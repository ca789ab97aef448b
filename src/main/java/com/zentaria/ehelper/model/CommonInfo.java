/*
 * Carries the values for one icon-and-text row: resource ids for the icon, title and description,
 * plus an optional count and item id. Three constructors fill different subsets and leave the rest
 * at 0 or null.
 */
package com.zentaria.ehelper.model;

import java.io.Serializable;

public class CommonInfo implements Serializable {

    private static final long serialVersionUID = -5634457906111026510L;
    // 图标资源
    public int icon_resId;
    public int leftimage;
    // 数量
    public Integer count;
    // 文字描述
    public int desc_resId;
    // 指向的item view_id的值
    public Integer id;
    // 文字提示
    public int title_resId;

    /**
     * 带图标和数量的UI对象
     *
     * @param icon_resId
     * @param title_resId
     * @param desc_resId
     * @param count
     */
    public CommonInfo(int icon_resId, int title_resId, int desc_resId, Integer count) {
        this.icon_resId = icon_resId;
        this.title_resId = title_resId;
        this.desc_resId = desc_resId;
        this.count = count;
    }

    /**
     * @param id
     * @param title_resId
     * @param desc_resId
     */
    public CommonInfo(Integer id, int title_resId, int desc_resId) {
        // Leaves icon_resId at 0 and count at null; auto-unboxing that null count into an int
        // would throw NullPointerException.
        this.id = id;
        this.title_resId = title_resId;
        this.desc_resId = desc_resId;
    }

    /**
     * The leftimage argument is stored in icon_resId, the same field the first constructor fills,
     * so callers read it back from there.
     */
    public CommonInfo(Integer id, int leftimage, int title_resId, int desc_resId, Integer count) {
        this.id = id;
        this.icon_resId = leftimage;
        this.title_resId = title_resId;
        this.desc_resId = desc_resId;
        this.count = count;
    }

}
