/*
 * Immutable pair of int ids for a menu entry's text and image, fixed by the constructor.
 */
package com.draravan.ShoppingRebate.model;

/**
 * @desc:我的页面的菜单项
 */
public class Item {

    private int textId;
    private int imgId;

    public Item(int textId, int imgId) {
        this.textId = textId;
        this.imgId = imgId;
    }

    public int getTextId() {
        return textId;
    }

    public int getImgId() {
        return imgId;
    }
}
