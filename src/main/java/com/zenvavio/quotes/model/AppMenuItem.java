/*
 * Drawer entry holding a string resource for its label and a selected flag that BaseActivity keeps
 * true for exactly one entry.
 */
package com.zenvavio.quotes.model;

public class AppMenuItem {

    private int stringId;

    private boolean selected;

    public AppMenuItem(int stringId) {
        this.stringId = stringId;
    }

    public int getStringId() {
        return stringId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
