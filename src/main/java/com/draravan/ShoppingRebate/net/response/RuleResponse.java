/*
 * Rule payload holding a single text string, null unless filled.
 */
package com.draravan.ShoppingRebate.net.response;

/**
 * @desc:规则
 */
public class RuleResponse extends BaseResponse {

    private String text;

    public String getText() {
        return text;
    }
}
