/*
 * Holds one int storeType, which is given to the constructor and can be read or replaced
 * afterwards.
 */
package com.draravan.ShoppingRebate.util.event;

public class CategoryEvent1 {
    private int storeType;

    public CategoryEvent1(int storeType) {
        this.storeType = storeType;
    }

    public int getStoreType() {
        return storeType;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }
}
