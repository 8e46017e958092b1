package com.draravan.ShoppingRebate.model.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class Advertisement {
    @Id
    private Long id;
    private int adType;
    private String adUrl;
    private int advertiseId;
    private String imgUrl;
    private String title;
    private int hasUrl;
    private int type;

    @Generated
    public Advertisement(Long id, int adType, String adUrl, int advertiseId, String imgUrl, String title, int hasUrl, int type) {
        this.id = id;
        this.adType = adType;
        this.adUrl = adUrl;
        this.advertiseId = advertiseId;
        this.imgUrl = imgUrl;
        this.title = title;
        this.hasUrl = hasUrl;
        this.type = type;
    }

    @Generated
    public Advertisement() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getAdType() {
        return this.adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public String getAdUrl() {
        return this.adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public int getAdvertiseId() {
        return this.advertiseId;
    }

    public void setAdvertiseId(int advertiseId) {
        this.advertiseId = advertiseId;
    }

    public String getImgUrl() {
        return this.imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getHasUrl() {
        return this.hasUrl;
    }

    public void setHasUrl(int hasUrl) {
        this.hasUrl = hasUrl;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
