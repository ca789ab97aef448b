/*
 * Binds a menu row's target view id to its icon and text resource ids; the constructor takes them
 * in the order item view, icon, text, which differs from the field order.
 */
package com.zentaria.ehelper.model;

import java.io.Serializable;

/**
 * 菜单类型item view对象
 */
public class MenuItem implements Serializable {

    /**
     * @Decription 菜单类型item view对象
     */
    private static final long serialVersionUID = -5634457906111026510L;
    // 图标资源
    public int icon_resId;
    // 指向的item view_id的值
    public int item_view_id;
    // 文字提示
    public int text_resId;

    public MenuItem(int item_view_id, int icon_resId, int text_resId) {
        this.item_view_id = item_view_id;
        this.icon_resId = icon_resId;
        this.text_resId = text_resId;
    }

}
