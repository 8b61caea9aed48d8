package com.welritro.hdwallpapersformobile.Model;

/**
 * A promoted app from assets/ads.json: name holds its icon URL, appurl its store link.
 */
public class Modelother {
    public String name;
    String appurl;

    public void setName(String name) {
        this.name = name;
    }

    public String getAppurl() {
        return appurl;
    }

    public void setAppurl(String appurl) {
        this.appurl = appurl;
    }
}
