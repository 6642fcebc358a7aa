/*
 * Stand-in for the obfuscated passcode keypad library: a keypad that shows its adapter's key views
 * in three columns and reports a tap to its listener with the key's text.
 */
package com.nirigo.mobile.view.passcode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;

public class PasscodeView extends GridLayout {
    private com.nirigo.mobile.view.passcode.a.b adapter;
    private b listener;

    public PasscodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    public void setAdapter(final com.nirigo.mobile.view.passcode.a.b adapter) {
        this.adapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View key = adapter.getView(position, null, this);
            key.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.a(PasscodeView.this, position, view, adapter.a(position).a());
                    }
                }
            });
            addView(key);
        }
    }

    public com.nirigo.mobile.view.passcode.a.b getAdapter() {
        return adapter;
    }

    public void setOnItemClickListener(b listener) {
        this.listener = listener;
    }

    /** The key tap listener: a(keypad, position, key view, key text). */
    public interface b {
        void a(PasscodeView parent, int position, View view, Object item);
    }
}
