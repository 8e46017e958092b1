/*
 * Empty marker interface; it declares no methods for implementers.
 */
package com.draravan.ShoppingRebate.base;

public interface BaseView {
}
