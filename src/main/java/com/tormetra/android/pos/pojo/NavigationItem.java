package com.tormetra.android.pos.pojo;

/**
 * An entry of the navigation drawer: its name and the screen it opens (class name, so an entry may
 * name a screen that this build does not have).
 */
public class NavigationItem {

    private final String navigationName;
    private final String activityClassName;

    public NavigationItem(String navigationName, String activityClassName) {
        this.navigationName = navigationName;
        this.activityClassName = activityClassName;
    }

    public String getNavigationName() {
        return navigationName;
    }

    public String getActivityClassName() {
        return activityClassName;
    }

    @Override
    public String toString() {
        return navigationName;
    }
}
