/*
 * Same shape as CategoryEvent1: one int storeType taken by the constructor and exposed through a
 * getter and setter. The two differ only by type.
 */
package com.draravan.ShoppingRebate.util.event;

public class CategoryEvent2 {
    private int storeType;

    public CategoryEvent2(int storeType) {
        this.storeType = storeType;
    }

    public int getStoreType() {
        return storeType;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }
}
