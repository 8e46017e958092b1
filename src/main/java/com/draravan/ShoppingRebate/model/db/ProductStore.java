package com.draravan.ShoppingRebate.model.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class ProductStore {
    @Id
    private Long id;
    private int store;
    private String name;

    @Generated
    public ProductStore(Long id, int store, String name) {
        this.id = id;
        this.store = store;
        this.name = name;
    }

    @Generated
    public ProductStore() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getStore() {
        return this.store;
    }

    public void setStore(int store) {
        this.store = store;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
