package com.calsalia.donttouchmyphone.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.a.a;
import butterknife.a.b;

import com.calsalia.donttouchmyphone.R;

public class AlarmSongActivity_ViewBinding implements Unbinder {
    private AlarmSongActivity target;

    private View viewBackAlarmSound;
    private View viewBtnDone;

    @UiThread
    public AlarmSongActivity_ViewBinding(final AlarmSongActivity target, View source) {
        this.target = target;

        View view;
        target.ivBgAlarmSound = b.a(source, R.id.iv_bg_alarm_sound, "field 'ivBgAlarmSound'", ImageView.class);
        view = b.a(source, R.id.iv_back_alarm_sound, "field 'ivBackAlarmSound' and method 'onClick'");
        target.ivBackAlarmSound = b.b(view, R.id.iv_back_alarm_sound, "field 'ivBackAlarmSound'", ImageView.class);
        viewBackAlarmSound = view;
        view.setOnClickListener(new a() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
        target.rcvListSound = b.a(source, R.id.rcv_list_sound, "field 'rcvListSound'", RecyclerView.class);
        view = b.a(source, R.id.btn_done, "field 'btnDone' and method 'onClick'");
        target.btnDone = b.b(view, R.id.btn_done, "field 'btnDone'", Button.class);
        viewBtnDone = view;
        view.setOnClickListener(new a() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AlarmSongActivity target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        target.ivBgAlarmSound = null;
        target.ivBackAlarmSound = null;
        target.rcvListSound = null;
        target.btnDone = null;

        viewBackAlarmSound.setOnClickListener(null);
        viewBackAlarmSound = null;
        viewBtnDone.setOnClickListener(null);
        viewBtnDone = null;
    }
}
