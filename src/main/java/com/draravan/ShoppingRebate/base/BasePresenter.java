/*
 * Declares a subscribe and unSubscribe pair for presenters to implement.
 */
package com.draravan.ShoppingRebate.base;

public interface BasePresenter {

    void subscribe();

    void unSubscribe();
}
