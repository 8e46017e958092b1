/*
 * Setter-only request body carrying a single message id.
 */
package com.draravan.ShoppingRebate.net.request;

/**
 * @desc:读消息
 */
public class MessageRequest {

    private int messageId;

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }
}
