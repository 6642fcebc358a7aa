/*
 * Collects a numeric passcode twice from a keypad view and finishes once the second entry matches
 * the first. onCreate binds the views, loads the background, then installs a key listener that
 * fills firstPasscode. When that buffer's length reaches the indicator's length, the text is
 * passed to g.a under "yourpassword", and setupConfirmPasscode swaps in a second listener that
 * fills secondPasscode. The two StringBuilder fields are the state the two listeners share.
 * Leaving by the back key or the back icon passes false under "pincode" before closing.
 */
package com.calsalia.donttouchmyphone.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.b.a.g;
import com.bumptech.glide.Glide;
import com.nirigo.mobile.view.passcode.PasscodeIndicator;
import com.nirigo.mobile.view.passcode.PasscodeView;
import com.calsalia.donttouchmyphone.R;
import com.calsalia.donttouchmyphone.adapter.PasscodeAdapter;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class SetupcodeAvtivity extends AppCompatActivity {
    @BindView(R.id.iv_bg_setup_pincode)
    ImageView ivBgSetupPincode;
    @BindView(R.id.iv_back_setup_pincode)
    ImageView ivBackSetupPincode;
    @BindView(R.id.passcode_indicator)
    PasscodeIndicator passcodeIndicator;
    @BindView(R.id.passcode_view)
    PasscodeView passcodeView;
    @BindView(R.id.tv_tostop)
    TextView tvTostop;
    @BindView(R.id.tv_enter)
    TextView tvEnter;
    @BindView(R.id.ll_toolbar_setting)
    LinearLayout llToolbarSetting;
    @BindView(R.id.ll_line_bottom)
    LinearLayout llLineBottom;

    private PasscodeAdapter adapter;
    /**
     * Digits typed in the first stage. The shown code never clears this buffer, so its text is
     * still present when the confirm stage compares against it.
     */
    private StringBuilder firstPasscode = new StringBuilder();
    /**
     * Digits typed in the confirm stage. It is replaced by a new, empty builder after each
     * full-length attempt, so a failed attempt starts from nothing.
     */
    private StringBuilder secondPasscode = new StringBuilder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_pincode);
        // Binding must happen before loadBackground and setupPasscodeView, because both use the
        // bound view fields, which would otherwise still be null.
        ButterKnife.bind(this);
        g.a(this).g();
        loadBackground();
        setupPasscodeView();
    }

    private void setupPasscodeView() {
        adapter = new PasscodeAdapter(this);
        passcodeView.setAdapter(adapter);
        passcodeView.setOnItemClickListener(new PasscodeView.b() {

            @Override
            public void a(PasscodeView parent, int position, View view, Object key) {
                // While passcodeIndicator.e() returns true, key presses are dropped before any
                // buffer changes.
                if (passcodeIndicator.e())
                    return;
                com.nirigo.mobile.view.passcode.b.a item = parent.getAdapter().a(position);
                // type 1 is the delete key, type 0 a digit
                if (item.b() == 1) {
                    int length = firstPasscode.length();
                    // Deleting when the buffer is empty leaves it unchanged, but the indicator
                    // call below still runs.
                    if (length > 0) {
                        firstPasscode.delete(length - 1, length);
                    }
                    passcodeIndicator.d();
                } else if (item.b() == 0) {
                    firstPasscode.append(key.toString());
                    Log.e("SetupcodeAvtivity", "firstPasscode length: " + firstPasscode.length());
                    // The indicator level follows the buffer length; for example, after three
                    // digits it is set to 3.
                    passcodeIndicator.setIndicatorLevel(firstPasscode.length());
                    // Completion is detected by exact equality with the indicator length. With an
                    // indicator length of 4, the fourth digit triggers the switch to the confirm
                    // stage.
                    if (firstPasscode.length() == passcodeIndicator.getIndicatorLength()) {
                        g.a("yourpassword", firstPasscode.toString());
                        Toast.makeText(SetupcodeAvtivity.this, "Repeat password again!", Toast.LENGTH_LONG).show();
                        passcodeIndicator.c();
                        passcodeView.removeView(passcodeView);
                        // Replaces the listener on the same view, so later key presses fill
                        // secondPasscode instead of firstPasscode.
                        setupConfirmPasscode();
                    }
                    }
            }
        });
    }

    private void setupConfirmPasscode() {
        passcodeView.setOnItemClickListener(new PasscodeView.b() {
            @Override
            public void a(PasscodeView parent, int position, View view, Object key) {
                if (passcodeIndicator.e())
                    return;
                com.nirigo.mobile.view.passcode.b.a item = parent.getAdapter().a(position);
                if (item.b() == 1) {
                    int length = secondPasscode.length();
                    if (length > 0) {
                        secondPasscode.delete(length - 1, length);
                    }
                    passcodeIndicator.d();
                } else if (item.b() == 0) {
                    secondPasscode.append(key.toString());
                    Log.e("SetupcodeAvtivity", "secondPasscode length: " + secondPasscode.length());
                    passcodeIndicator.setIndicatorLevel(secondPasscode.length());
                    if (secondPasscode.length() == passcodeIndicator.getIndicatorLength()) {
                        g.a("passCodeOne", secondPasscode.toString());
                        // The buffer is reset before the comparison. A mismatch therefore lets the
                        // user retype from an empty buffer, while the entered value has already
                        // been handed to g.a.
                        secondPasscode = new StringBuilder();
                        // Compares the first entry's text with the string form of what g.a returns
                        // for "passCodeOne". Only on a match does the activity finish.
                        if (firstPasscode.toString().equals(g.a("passCodeOne").toString())) {
                            finish();
                        } else {
                            Toast.makeText(SetupcodeAvtivity.this, "Wrong! Enter the password!", Toast.LENGTH_SHORT).show();
                            passcodeIndicator.b();
                        }
                    }
                }
            }
        });
    }


    private void loadBackground() {
        Glide.with(this).load(R.drawable.bg_main).into(ivBgSetupPincode);
    }

    @OnClick(R.id.iv_back_setup_pincode)
    public void clickBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Runs for both the system back key and the back icon, because clickBack routes here.
        // StopActiveActivity.clickStopActive checks g.b with this same "pincode" key to decide
        // whether to open EnterPinCodeActivity.
        g.a("pincode", false);
        super.onBackPressed();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPumpContextWrapper lets ViewPump intercept view
        // inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
