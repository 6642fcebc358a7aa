/* Stand-in for the obfuscated passcode keypad library: one key, its text a() and its type b() (0 a digit, 1 delete, -1 a blank). */
package com.nirigo.mobile.view.passcode.b;

public class a {
    private final String text;
    private final int type;

    public a(String text, int type) {
        this.text = text;
        this.type = type;
    }

    public String a() {
        return text;
    }

    public int b() {
        return type;
    }
}
