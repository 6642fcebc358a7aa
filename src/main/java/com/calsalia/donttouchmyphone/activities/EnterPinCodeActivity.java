/*
 * A lock screen that ignores the back key and reads a passcode from a keypad view. Each digit is
 * added to enteredPasscode, and the indicator's level follows the buffer's length. When the length
 * reaches the indicator length, the text is compared with the string that g.a returns for
 * "yourpassword". A match stops ChargeService, opens MainActivity and finishes; a mismatch clears
 * the buffer, calls b() on the indicator and shows a toast. The base context is wrapped by
 * ViewPump, and Glide loads the background image.
 */
package com.calsalia.donttouchmyphone.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.b.a.g;
import com.bumptech.glide.Glide;
import com.nirigo.mobile.view.passcode.PasscodeIndicator;
import com.nirigo.mobile.view.passcode.PasscodeView;
import com.calsalia.donttouchmyphone.R;
import com.calsalia.donttouchmyphone.adapter.PasscodeAdapter;
import com.calsalia.donttouchmyphone.services.ChargeService;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class EnterPinCodeActivity extends AppCompatActivity {

    @BindView(R.id.passcode_view_enter)
    PasscodeView passcodeViewEnter;
    @BindView(R.id.passcode_indicator_enter)
    PasscodeIndicator passcodeIndicatorEnter;
    @BindView(R.id.iv_bg_enter_pincode)
    ImageView ivBgEnterPincode;


    private PasscodeAdapter passcodeAdapter;
    private StringBuilder enteredPasscode;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_pincode);
        // ButterKnife.bind fills the three @BindView fields from the layout, so it must come after
        // setContentView and before loadBackground and setupPasscode use those fields.
        ButterKnife.bind(this);
        g.a(this).g();
        loadBackground();
        setupPasscode();

    }

    // Back is blocked until the correct passcode is entered
    @Override
    public void onBackPressed() {

    }

    private void setupPasscode() {
        enteredPasscode = new StringBuilder();
        // Built once here and captured by the click listener, which hands it to stopService only
        // after a correct entry.
        Intent stopServiceIntent = new Intent(this, ChargeService.class);
        passcodeAdapter = new PasscodeAdapter(this);
        passcodeViewEnter.setAdapter(passcodeAdapter);
        passcodeViewEnter.setOnItemClickListener(new PasscodeView.b() {
            @Override
            public void a(PasscodeView parent, int position, View view, Object item) {

                // Whenever e() on the indicator returns true, the tap is ignored entirely.
                if (passcodeIndicatorEnter.e()) {
                    return;
                } else {

                    com.nirigo.mobile.view.passcode.b.a passcodeItem = parent.getAdapter().a(position);

                    // An item whose b() is 1 removes the last character, if there is one, and
                    // calls d() on the indicator. A b() of 0 appends the item's text, and any
                    // other value does nothing.
                    if (passcodeItem.b() == 1) {

                        int index = enteredPasscode.length();
                        // The index > 0 guard keeps delete off an empty buffer; d() on the
                        // indicator is still called in that case.
                        if (index > 0) {
                            enteredPasscode.delete(index - 1, index);
                        }
                        passcodeIndicatorEnter.d();

                    } else if (passcodeItem.b() == 0) {
                        enteredPasscode.append(item.toString());
                        passcodeIndicatorEnter.setIndicatorLevel(enteredPasscode.length());

                        // The check runs only when the length exactly equals the indicator length;
                        // for example, with a length of 4, the taps 1, 2, 3, 4 compare "1234".
                        if (enteredPasscode.length() == passcodeIndicatorEnter.getIndicatorLength()) {

                            String correctPasscode = g.a("yourpassword");

                            // equals is called on the entered text, so a null returned by g.a
                            // simply makes the comparison false.
                            if (enteredPasscode.toString().equals(correctPasscode)) {
                                enteredPasscode = new StringBuilder();
                                stopService(stopServiceIntent);
                                Intent intent = new Intent(EnterPinCodeActivity.this, MainActivity.class);
                                startActivity(intent);
                                EnterPinCodeActivity.this.finish();
                            } else {

                                // A fresh builder replaces the buffer in both outcomes, so the
                                // next attempt always starts empty.
                                enteredPasscode = new StringBuilder();
                                passcodeIndicatorEnter.b();
                                Toast.makeText(EnterPinCodeActivity.this, "Wrong Passcode", Toast.LENGTH_SHORT).show();
                            }

                        }

                    }

                }

            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped before the activity uses it, so the activity's view
        // inflation passes through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    private void loadBackground() {

        Glide.with(this).load(R.drawable.bg_main).into(ivBgEnterPincode);
    }
}
