/*
 * Draws one ranking bar: a horizontal line across the vertical middle whose length is ratio times
 * 60% of the view width, then a bold label just past its end. Callers pass the ratio and label
 * through update, which requests a redraw; colour and text size come from XML attributes when the
 * view is inflated.
 */
package com.evtanix.android.bank.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.android.ccb.StyleableIds;

/**
 * 热销排行绘图类
 */
public class HotSaleRankView extends View {

    private float ratio;
    private int color;
    private float textSize;
    private String text;

    public HotSaleRankView(Context context) {
        super(context);
        ratio = 1;
        color = 0x323232;
        textSize = 0;
        text = "";
    }

    public HotSaleRankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ratio = 1;
        color = 0x323232;
        textSize = 0;
        text = "";

        TypedArray ta = context.obtainStyledAttributes(attrs,
                StyleableIds.attrsTwoAlt2);
        color = ta.getColor(0, 0x323232);
        // Text size falls back to 13 when the attribute is missing; the single-argument
        // constructor leaves it at 0.
        textSize = ta.getDimension(1, 13);
        // The TypedArray is recycled once both values are read.
        ta.recycle();
    }

    /**
     * 更新数据
     * 
     * @param r
     *            绘图的比例
     * @param t
     *            绘图的文字
     */
    public final void update(float r, String t) {
        ratio = r;
        text = t;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(3);
        paint.setColor(color);
        paint.setTextSize(textSize);
        paint.setFakeBoldText(true);
        // With width 200 and ratio 0.5 the line runs from x 0 to 60; ratio 1 gives 120, leaving
        // 40% of the width for the label.
        canvas.drawLine(0, getHeight() / 2, (float) (ratio * (getWidth() * 0.6)),
                getHeight() / 2, paint);
        // The label starts 5 pixels past the bar's end, with its baseline 8 pixels above the
        // bottom edge.
        canvas.drawText(text,
                (float) (ratio * (getWidth() * 0.6) + 5),
                getHeight() - 8, paint);
    }
}
