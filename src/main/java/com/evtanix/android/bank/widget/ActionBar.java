/*
 * Inflates eight text buttons and two inner layouts, and draws a sliding highlight bitmap behind
 * the selected button. The constructor binds the buttons, reads displayMode from XML attributes
 * and gives every button one ActionBarClickListener that holds this bar. On each frame, onDraw
 * moves animRect a fixed step toward targetRect and calls invalidate until the two meet, so
 * setting targetRect and invalidating animates the highlight. setExpanded chooses which inner
 * layout is visible, and its expanded flag also shifts the highlight down in onDraw.
 */
package com.evtanix.android.bank.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.ccb.R;
import com.evtanix.android.ccb.StyleableIds;
import com.evtanix.fund.bitmap.BitmapLoader;

public class ActionBar extends LinearLayout
{ 
	private Context  context;
	TextView button1,button2,button3,button4,button5,button6,button7,button8;
	private Paint    paint;
	private RectF    animRect;
	RectF targetRect;
	int  displayMode = 1;  
	private LinearLayout secondLayout = null;
	private LinearLayout firstLayout = null;
	private boolean expanded = false;
	public ActionBar(Context context)
	{
		// Delegates all setup to the two-argument constructor with no attributes, so displayMode
		// keeps its default of 1.
		this(context, null);
	
		this.context = context;
		
	}
	 

	IndexClickListener listener;
	
	public final void setListener(IndexClickListener listener)
	{
		this.listener = listener;
	}
	
	public ActionBar(Context context,AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		
		// A LinearLayout skips onDraw by default; without this call the highlight would never be
		// painted.
		this.setWillNotDraw(false);
		
		// Attaching to this view makes the buttons its children, which the findViewById calls
		// below depend on.
		LayoutInflater.from(context).inflate(R.layout.action_bar,this,true);
		paint = new Paint();
		paint.setAntiAlias(true);
		
		button1 = (TextView) findViewById(R.id.btn1);
		button2 = (TextView) findViewById(R.id.btn2);
		button3 = (TextView) findViewById(R.id.btn3);
		button4 = (TextView) findViewById(R.id.btn4);
		button5 = (TextView) findViewById(R.id.btn5);
		button6 = (TextView) findViewById(R.id.btn6);
		button7 = (TextView) findViewById(R.id.btn7);
		button8 = (TextView) findViewById(R.id.btn8);
		firstLayout = (LinearLayout) findViewById(R.id.layout1);
		secondLayout = (LinearLayout) findViewById(R.id.layout2);
		
		// Index 0 of the styleable set becomes displayMode, defaulting to 1; onDraw compares it
		// with 4.
		TypedArray a = context.obtainStyledAttributes(attrs,StyleableIds.attrsSingle);
		displayMode = a.getInt(0, 1);
		a.recycle();
		// Both are left null because child positions are unknown until layout; the first onDraw
		// builds them from button1's bounds.
		animRect = null;
		targetRect = null;
		firstLayout.setVisibility(LinearLayout.VISIBLE);
		secondLayout.setVisibility(LinearLayout.GONE);	
		
		ActionBarClickListener l = new ActionBarClickListener(this);
		// White marks button1 as the starting selection; resetButtonColors turns all eight back to
		// gray rgb(68, 68, 68).
		button1.setTextColor(Color.WHITE);
		button1.setOnClickListener(l);
		button2.setOnClickListener(l);
		button3.setOnClickListener(l);
		button4.setOnClickListener(l);
		button5.setOnClickListener(l);
		button6.setOnClickListener(l);
		button7.setOnClickListener(l);
		button8.setOnClickListener(l);
	}

	/**
	 * 将所有按钮文字恢复为默认颜色
	 * @param bar
	 */
	static void resetButtonColors(ActionBar bar)
	{
		bar.button1.setTextColor(Color.rgb(68, 68, 68));
		bar.button2.setTextColor(Color.rgb(68, 68, 68));
		bar.button3.setTextColor(Color.rgb(68, 68, 68));
		bar.button4.setTextColor(Color.rgb(68, 68, 68));
		bar.button5.setTextColor(Color.rgb(68, 68, 68));
		bar.button6.setTextColor(Color.rgb(68, 68, 68));
		bar.button7.setTextColor(Color.rgb(68, 68, 68));
		bar.button8.setTextColor(Color.rgb(68, 68, 68));
	}

	/**
	 * 设置是否显示隐藏栏
	 * @param expanded
	 * @param length
	 */
	public final void setExpanded(boolean expanded, int length)
	{
		// Expanded shows both layouts. Collapsed shows just one, chosen by length: length 3 shows
		// only firstLayout, and length 6 shows only secondLayout. onDraw also reads the flag.
		this.expanded = expanded;
		if(expanded)
		{
			firstLayout.setVisibility(LinearLayout.VISIBLE);
			secondLayout.setVisibility(LinearLayout.VISIBLE);
		}
		else
		{
			if(length <= 4)
			{
				firstLayout.setVisibility(LinearLayout.VISIBLE);
				secondLayout.setVisibility(LinearLayout.GONE);
			}
			else
			{
				firstLayout.setVisibility(LinearLayout.GONE);
				secondLayout.setVisibility(LinearLayout.VISIBLE);
			}
		}
	}
	

	@Override
	public void onDraw(final Canvas canvas)
	{
		// Each frame moves the highlight a thirtieth of the width, so it crosses the bar in about
		// 30 frames; at 720 px wide it moves 24 px per frame.
		final int SPEED = this.getWidth() / 30;
		
		super.onDraw(canvas);
		paint.setColor(this.context.getResources().getColor(R.color.action_bar_background));

		//首次进入时
		if(this.animRect == null)
		{
			// The highlight box is button1 inset 10 px on each side and grown 2 px above and
			// below.
			this.animRect = new RectF(this.button1.getLeft() + 10, 
					this.button1.getTop() - 2, 
					this.button1.getRight() - 10, 
					this.button1.getBottom() + 2);
		}

		// targetRect is package-visible; until something sets it, it defaults to button1's box, so
		// the first frame draws without moving.
		if(this.targetRect == null)
		{
			this.targetRect = new RectF(this.button1.getLeft() + 10, 
					this.button1.getTop() - 2, 
					this.button1.getRight() - 10, 
					this.button1.getBottom() + 2);
		}

		// Snapping once within one step stops the box from overshooting and bouncing. With left
		// 100, target 110 and step 24, the gap of 10 snaps it straight to 110.
		if (Math.abs(this.animRect.left - this.targetRect.left) < SPEED) 
		{
			this.animRect.left = this.targetRect.left;
			this.animRect.right = this.targetRect.right;
		}

		// A top more than two button heights down is pulled back to button1's row.
		if(this.animRect.top > this.button1.getHeight() * 2)//2行
		{
			this.animRect.top = this.button1.getTop() - 2;
			this.animRect.bottom = this.button1.getBottom() + 2;
		}

		// Each step calls invalidate, which schedules another onDraw, so the animation continues
		// frame by frame until left equals the target.
		if (this.animRect.left > this.targetRect.left) {
			this.animRect.left -= SPEED;
			this.animRect.right -= SPEED;
			invalidate();
		} else if (this.animRect.left < this.targetRect.left) {
			this.animRect.left += SPEED;
			this.animRect.right += SPEED;
			invalidate();
		} 
		
		// With the bar expanded and displayMode above 4, the highlight top is placed two button
		// heights below button1's top, minus 2 px.
		if(this.expanded && this.displayMode > 4)
		{
			this.animRect.top = this.button1.getTop() + 2 * this.button1.getHeight() - 2;
			invalidate();
		}

		Bitmap bg = BitmapLoader.loadBitmap(this.getResources(),R.drawable.text_switch_bg);
		// On every draw the bitmap is loaded and scaled with button1's height plus 4 and width
		// minus 10, then drawn 5 px left of the box edge.
		Bitmap btn = BitmapLoader.scaleBitmap(bg, this.button1.getHeight() + 4, this.button1.getWidth() - 10);

		canvas.drawBitmap(btn,this.animRect.left - 5,this.animRect.top ,paint);
	}

}
