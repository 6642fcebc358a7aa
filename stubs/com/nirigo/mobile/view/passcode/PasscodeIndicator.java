/*
 * Stand-in for the obfuscated passcode keypad library: a row of four dots, filled up to the
 * entered level. b() marks a wrong entry (the dots turn red for a moment, e() is true meanwhile)
 * and empties the row.
 */
package com.nirigo.mobile.view.passcode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PasscodeIndicator extends View {
    private static final int LENGTH = 4;
    private static final long WRONG_MILLIS = 600;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int level;
    private boolean wrong;

    private final Runnable clearWrong = new Runnable() {
        @Override
        public void run() {
            wrong = false;
            invalidate();
        }
    };

    public PasscodeIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(3);
    }

    public int getIndicatorLength() {
        return LENGTH;
    }

    public void setIndicatorLevel(int level) {
        this.level = Math.max(0, Math.min(level, LENGTH));
        invalidate();
    }

    /** One step back. */
    public void d() {
        setIndicatorLevel(level - 1);
    }

    /** Empties the row. */
    public void c() {
        setIndicatorLevel(0);
    }

    /** Signals a wrong entry and empties the row. */
    public void b() {
        wrong = true;
        c();
        postDelayed(clearWrong, WRONG_MILLIS);
    }

    /** True while the wrong-entry signal shows. */
    public boolean e() {
        return wrong;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / (float) LENGTH;
        float radius = Math.min(step, getHeight()) / 4;
        paint.setColor(wrong ? Color.RED : Color.WHITE);
        for (int i = 0; i < LENGTH; i++) {
            paint.setStyle(wrong || i < level ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(step * (i + 0.5f), getHeight() / 2f, radius, paint);
        }
    }
}
