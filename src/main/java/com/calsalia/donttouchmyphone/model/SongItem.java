/*
 * Holds a sound entry's display name and a selected flag. The name is set only by the two-argument
 * constructor, while the flag can change later through setSelected. The no-argument constructor
 * leaves the name null and the flag false.
 */
package com.calsalia.donttouchmyphone.model;

public class SongItem {
    private String name;
    private boolean selected;

    public SongItem(String name, boolean isSelected) {
        this.name = name;
        this.selected = isSelected;
    }

    public SongItem() {

    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
