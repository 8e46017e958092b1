package com.draravan.ShoppingRebate.net.request;

/**
 * @desc:查看上级分享的商品
 */
public class UnreadShareRequest {
}
