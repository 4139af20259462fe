/*
 * Plain holder for one job's id, name, view and description strings. Each field stays null until
 * its setter is called, and nothing checks or converts the values.
 */
package com.ixravel.android.live.bean;

/**
 * 职位
 */
public class Job {
    private String productsid;
    private String proName;
    private String productsView;
    private String pro_description;

    public String getProductsid() {
        return productsid;
    }

    public void setProductsid(String productsid) {
        this.productsid = productsid;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getProductsView() {
        return productsView;
    }

    public void setProductsView(String productsView) {
        this.productsView = productsView;
    }

    public String getPro_description() {
        return pro_description;
    }

    public void setPro_description(String pro_description) {
        this.pro_description = pro_description;
    }
}
