package com.Sytatec.Caller.Name.Announcer.Speaker.json;

/**
 * One promoted app as the database maps it.
 */
public class Offline_Model {
    /**
     * No setter here: it stays null unless filled by reflection or by code in this package.
     */
    String app_package;

    public String getApp_package() {
        return app_package;
    }
}
