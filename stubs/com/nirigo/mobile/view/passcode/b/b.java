/* Stand-in for the obfuscated passcode keypad library: the blank key that fills the cell left of 0. */
package com.nirigo.mobile.view.passcode.b;

public class b extends a {
    public b() {
        super("", -1);
    }
}
