/*
 * Has no fields or methods, so only its type carries meaning.
 */
package com.draravan.ShoppingRebate.util.event;

public class ShoppingDrawerEvent {
}
