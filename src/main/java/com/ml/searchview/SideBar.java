/*
 * Vertical strip that draws the entries of LETTERS evenly down its height and turns touches into
 * letter choices. It takes every touch, maps the finger's y position to a cell, and tells the
 * listener and the preview TextView only when the cell changes. Lifting the finger or a cancel
 * clears the choice and hides the preview.
 */
package com.ml.searchview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The letter index beside the country list: touching a letter reports it and shows it in the
 * given TextView until the finger is lifted.
 */
public class SideBar extends View {
    /**
     * Drawn top to bottom in this order; a touch's computed index points into this array.
     */
    public static final String[] LETTERS = {"*", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private OnTouchingLetterChangedListener listener;
    private TextView textView;
    /**
     * Index of the letter last reported, or -1 when no finger is down, so moving within one cell
     * reports nothing new.
     */
    private int chosen = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        // scaledDensity makes this 12 sp, so the letters follow the user's font-size setting.
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // Each letter's baseline sits at the bottom of its cell: at height 560 a cell is 20
            // px, and "A" at index 1 has its baseline at y 40.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Proportional mapping: at height 560, y 45 gives 45 / 560 * 28 = 2.25, which is cut to 2,
        // that is "B".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            chosen = -1;
            if (textView != null) {
                textView.setVisibility(View.INVISIBLE);
            }
        } else if (index != chosen && index >= 0 && index < LETTERS.length) {
            chosen = index;
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (textView != null) {
                textView.setText(LETTERS[index]);
                textView.setVisibility(View.VISIBLE);
            }
        }
        // Returning true claims the whole gesture, so the view keeps receiving move and up events.
        return true;
    }
}
