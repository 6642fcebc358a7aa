/*
 * Connects AlarmSoundActivity to the shared alarm-sound layout. The constructor resolves each
 * required view by id, casts it and stores it in the activity's fields. Clicks on the back image
 * and the done button are sent through a DebouncingOnClickListener to target.onClick. A required
 * view that is absent or of the wrong type fails immediately, with a message naming the field.
 * unbind nulls the fields, detaches both click listeners and forgets the target, so nothing keeps
 * the activity alive afterwards.
 */
package com.calsalia.donttouchmyphone.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calsalia.donttouchmyphone.R;

public class AlarmSoundActivity_ViewBinding implements Unbinder {
    private AlarmSoundActivity target;

    /**
     * These hold the clicked views only so that unbind can clear their listeners later.
     */
    private View viewBackAlarmSound;
    private View viewBtnDone;

    @UiThread
    public AlarmSoundActivity_ViewBinding(final AlarmSoundActivity target, View source) {
        this.target = target;

        View view;
        target.ivBgAlarmSound = Utils.findRequiredViewAsType(source, R.id.iv_bg_alarm_sound, "field 'ivBgAlarmSound'", ImageView.class);
        // The view is fetched untyped first so the same reference can both be cast into the field
        // and have the click listener attached.
        view = Utils.findRequiredView(source, R.id.iv_back_alarm_sound, "field 'ivBackAlarmSound' and method 'onClick'");
        target.ivBackAlarmSound = Utils.castView(view, R.id.iv_back_alarm_sound, "field 'ivBackAlarmSound'", ImageView.class);
        viewBackAlarmSound = view;
        // Repeated taps within the debounce window reach doClick only once, which keeps onClick
        // from running twice and calling finish or onBackPressed again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rcvListSound = Utils.findRequiredViewAsType(source, R.id.rcv_list_sound, "field 'rcvListSound'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onClick'");
        target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
        viewBtnDone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AlarmSoundActivity target = this.target;
        // unbind can run more than once. After the first call, the target is null and later calls
        // return here.
        if (target == null) {
            return;
        }
        this.target = null;

        target.ivBgAlarmSound = null;
        target.ivBackAlarmSound = null;
        target.rcvListSound = null;
        target.btnDone = null;

        // Detaching the listeners drops the anonymous classes that hold the target, before the
        // view references themselves are cleared.
        viewBackAlarmSound.setOnClickListener(null);
        viewBackAlarmSound = null;
        viewBtnDone.setOnClickListener(null);
        viewBtnDone = null;
    }
}
