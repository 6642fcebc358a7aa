/* Stand-in for the obfuscated passcode keypad library: the keypad's adapter over its keys; a(position) is a key. */
package com.nirigo.mobile.view.passcode.a;

import android.widget.BaseAdapter;

import java.util.List;

public abstract class b extends BaseAdapter {
    private final List<com.nirigo.mobile.view.passcode.b.a> keys;

    public b(List<com.nirigo.mobile.view.passcode.b.a> keys) {
        this.keys = keys;
    }

    public com.nirigo.mobile.view.passcode.b.a a(int position) {
        return keys.get(position);
    }

    @Override
    public int getCount() {
        return keys.size();
    }

    @Override
    public Object getItem(int position) {
        return a(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
