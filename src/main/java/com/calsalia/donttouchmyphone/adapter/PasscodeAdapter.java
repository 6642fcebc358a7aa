/*
 * Supplies the views of a passcode keypad: the constructor hands the base class a fixed list of
 * twelve entries, and getView builds or reuses one button layout per entry and fills it from the
 * entry at that position. Reuse depends on a tag that marks views inflated here.
 */
package com.calsalia.donttouchmyphone.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calsalia.donttouchmyphone.R;
import com.calsalia.donttouchmyphone.model.PasscodeOption;

import java.util.Arrays;

public class PasscodeAdapter extends com.nirigo.mobile.view.passcode.a.b {
    private LayoutInflater inflater;

    public PasscodeAdapter(Context context) {
        // Entries run 1 to 9, then a b.b instance, then 0, then an entry built from an empty
        // string, 1 and DELETE.
        super(Arrays.asList(new com.nirigo.mobile.view.passcode.b.a[]{new PasscodeOption("1", 0, ""), new PasscodeOption("2", 0, ""), new PasscodeOption("3", 0, ""), new PasscodeOption("4", 0, ""), new PasscodeOption("5", 0, ""), new PasscodeOption("6", 0, ""), new PasscodeOption("7", 0, ""), new PasscodeOption("8", 0, ""), new PasscodeOption("9", 0, ""), new com.nirigo.mobile.view.passcode.b.b(), new PasscodeOption("0", 0, ""), new PasscodeOption("", 1, "DELETE")}));
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled view is reused only when its tag is the PasscodeOption class object set
        // below, so views inflated from other layouts are never filled.
        if (view == null || view.getTag() != PasscodeOption.class) {
            view = this.inflater.inflate(R.layout.button_passcode_ios, parent, false);
            view.setTag(PasscodeOption.class);
        }
        com.nirigo.mobile.view.passcode.b.a item = a(position);
        AppCompatTextView appCompatTextView = view.findViewById(R.id.number);
        appCompatTextView.setText(item.a());
        // Empty text hides the digit with INVISIBLE, which still keeps its space in the layout.
        if (appCompatTextView.getText().equals("")) {
            appCompatTextView.setVisibility(View.INVISIBLE);
        } else {
            appCompatTextView.setVisibility(View.VISIBLE);
        }
        ((AppCompatTextView) view.findViewById(R.id.characters)).setText(item instanceof PasscodeOption ? ((PasscodeOption) item).getLabel() : "");
        // Entries whose b() returns -1 hide the whole button, while it still occupies its slot.
        view.setVisibility(item.b() == -1 ? View.INVISIBLE : View.VISIBLE);
        return view;
    }
}
