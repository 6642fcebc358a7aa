/*
 * Adds a display label to its superclass. The password and id go unchanged to the superclass
 * constructor, and the label is stored here with only a getter.
 */
package com.calsalia.donttouchmyphone.model;

public class PasscodeOption extends com.nirigo.mobile.view.passcode.b.a {

    private String label;

    public PasscodeOption(String password, int id, String label) {
        super(password, id);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

}
