/*
 * Holds a chosen sound's id, title, uri, image url and description. Only title and uri have
 * getters, and the other three can only be set. A new instance has every String null and the id
 * zero, which is the fallback AlarmSoundActivity reads when no choice is stored.
 */
package com.calsalia.donttouchmyphone.model;

public class SoundSelection {
    private int ringtoneId;
    private String title;
    private String uri;
    private String imageUrl;
    private String description;

    public void setRingtoneId(int ringtoneId) {
        this.ringtoneId = ringtoneId;
    }

    public String getTitle() {

        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns null until setUri has been called. AlarmSoundActivity shows this value directly in
     * its toast.
     */
    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
