package com.fenrovan.uniplugin.ocr;

import java.util.ArrayList;

/**
 * One group of permissions asked together, with the group's name and the title and description
 * shown in the notice while it is asked.
 */
public class PermissionRequest {
    private ArrayList<String> permissions;
    private String name;
    private String title;
    private String desc;

    public PermissionRequest(ArrayList<String> permissions, String name, String title, String desc) {
        this.permissions = permissions;
        this.name = name;
        this.title = title;
        this.desc = desc;
    }

    public ArrayList<String> getPermissions() {
        return this.permissions;
    }

    public String getName() {
        return this.name;
    }

    public String getTitle() {
        return this.title;
    }

    public String getDesc() {
        return this.desc;
    }
}
