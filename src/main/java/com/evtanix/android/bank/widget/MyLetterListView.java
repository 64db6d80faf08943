/*
 * Splits its height into 26 equal cells, one per letter. onTouchEvent maps the finger's y to a
 * cell index, clamps it to 0..25 and stores it in touchedIndex. onDraw reads that index to shade
 * the strip and colour the touched letter blue. Any action other than down or move resets it to
 * -1.
 */
package com.evtanix.android.bank.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 城市列表右侧的字母索引条。
 * Draws A to Z from top to bottom; touching or sliding over a letter reports it to the listener
 * each time the letter under the finger changes.
 */
public class MyLetterListView extends View {

    /**
     * 触摸的字母改变时回调
     */
    public interface OnTouchingLetterChangedListener {
        public void onTouchingLetterChanged(String s);
    }

    private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

    private OnTouchingLetterChangedListener listener;
    private final Paint paint = new Paint();
    /**
     * -1 means no finger is down; any other value is the highlighted cell.
     */
    private int touchedIndex = -1;

    public MyLetterListView(Context context) {
        super(context);
    }

    public MyLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener l) {
        listener = l;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (touchedIndex >= 0) {
            canvas.drawColor(0x40000000);
        }
        float cellHeight = getHeight() / (float) LETTERS.length;
        paint.setAntiAlias(true);
        // Text is 80% of the smaller of cell height and view width, so the letters fit a strip
        // that is short or narrow.
        paint.setTextSize(Math.min(cellHeight * 0.8f, getWidth() * 0.8f));
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == touchedIndex ? Color.BLUE : Color.DKGRAY);
            // The baseline sits a fifth of a cell above the cell's bottom. With a height of 520,
            // each cell is 20, so "A" is drawn at y 16 and "Z" at 516.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cellHeight * (i + 1) - cellHeight * 0.2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With a height of 520 and y 105, 105/520*26 = 5.25, which gives index 5 ("F"). Points
        // above or below the view are clamped to A or Z.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        index = Math.max(0, Math.min(index, LETTERS.length - 1));
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_MOVE:
            // The listener fires only when the cell changes, so sliding within one letter reports
            // it once.
            if (index != touchedIndex) {
                touchedIndex = index;
                if (listener != null) {
                    listener.onTouchingLetterChanged(LETTERS[index]);
                }
                invalidate();
            }
            break;
        default:
            touchedIndex = -1;
            invalidate();
            break;
        }
        // Every event is consumed, so move and up events keep coming to this view.
        return true;
    }
}
