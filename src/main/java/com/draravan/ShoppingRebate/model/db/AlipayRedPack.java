package com.draravan.ShoppingRebate.model.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class AlipayRedPack {
    @Id
    private Long id;
    private long date;

    @Generated
    public AlipayRedPack(Long id, long date) {
        this.id = id;
        this.date = date;
    }

    @Generated
    public AlipayRedPack() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getDate() {
        return this.date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
