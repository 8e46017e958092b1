/*
 * Three tags for list rows: content, content without image, and ad.
 */
package com.draravan.ShoppingRebate.model;

/**
 * @desc:列表条目的类型
 */
public enum ListType {
    ITEM_TYPE_CONTENT, ITEM_TYPE_CONTENT_NO_IMG, ITEM_TYPE_AD
}
