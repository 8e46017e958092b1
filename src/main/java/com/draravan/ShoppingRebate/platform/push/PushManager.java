package com.draravan.ShoppingRebate.platform.push;

/**
 * Declares no members, so instances carry no state or behaviour.
 */
public class PushManager {
}
