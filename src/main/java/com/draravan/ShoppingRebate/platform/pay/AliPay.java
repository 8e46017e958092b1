package com.draravan.ShoppingRebate.platform.pay;

/**
 * Declares no members, so instances carry no state or behaviour.
 */
public class AliPay {
}
