/*
 * A view that draws a news item by hand on its canvas. It draws a one-line title, cut with "…"
 * when too wide, and then the first line of the content. A second row holds the source
 * right-aligned, with the rest of the content to its left, again cut with "…". setData stores the
 * strings and requests a redraw; nothing is drawn until title and content are both set.
 */
package com.evtanix.android.bank.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.android.ccb.R;

public class HQNewsItem extends View{
	/**
	 * Paddings, text sizes and spacing are raw pixels, since Paint.setTextSize takes pixels.
	 */
	private int topPadding = 8;
	private int leftPadding = 5;
	private Paint titlePaint;
	private float titleTextSize=18;
	private Paint detailPaint;
	private float detailTextSize=11;
	private String title;
	private String content;
	private String source;
	private int indentMode=1;//缩进模式：1-不缩进，其他-缩进
	private int sourceRightMargin=10;//来源 距离右边 的间距
	private Paint sourcePaint;
	private int lineSpacing=8;//行间距
	
	public HQNewsItem(Context context) {
		this(context, null);
	}
	
	public HQNewsItem(Context context,AttributeSet attrs) {
		this(context, attrs,0);
	}

	public HQNewsItem(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
        titlePaint = new Paint();
        titlePaint.setAntiAlias(true);
        titlePaint.setTextSize(titleTextSize);
        titlePaint.setColor(getContext().getResources().getColor(R.color.black));
        
        detailPaint = new Paint();
        detailPaint.setAntiAlias(true);
        detailPaint.setTextSize(detailTextSize);
        detailPaint.setColor(0xFF484848);
        
        sourcePaint = new Paint();
        sourcePaint.setAntiAlias(true);
        sourcePaint.setTextSize(detailTextSize);
        sourcePaint.setColor(0xFFB5B0B0);
	}

	/**
	 * The new size applies at the next draw; no redraw is requested here.
	 */
	public final void setTitleTextSize(float textSize){
		this.titleTextSize=textSize;
		titlePaint.setTextSize(textSize);
	}
	public final void setIndentMode(int indentMode){
		this.indentMode=indentMode;
	}
	/**
	 * postInvalidate lets this be called from a thread other than the UI thread.
	 */
	public final void setData(String title,String content,String source){
		this.title=title;
		this.content=content;
		this.source=source;
		postInvalidate();
	}
	public final void setDetailTextSize(float textSize){
		this.detailTextSize=textSize;
		detailPaint.setTextSize(textSize);
		sourcePaint.setTextSize(textSize);
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(title==null||content==null) return;
		//画标题
	    int x = leftPadding;
	    int y = topPadding;
		// The title row sits at a third of the height minus the text size: height 90 and size 18
		// give bottom 12, and an ascent of -16 puts the baseline at 28.
		int bottom=(int) (this.getHeight()/3-titlePaint.getTextSize());
		int baseline = bottom + (-(int)titlePaint.ascent());
	    char[] titleChars = title.toCharArray();
	    int leftMargin = 10;
	    String drawTitle = title;
		int availableWidth = this.getWidth()-this.leftPadding-leftMargin;
		int charCount = titleChars.length;
		int length = 0;
	    // The running width is an int, so each addition truncates. When it first exceeds the space
	    // at index i, the characters before i-1 are kept and "…" is added: six 18-pixel characters
	    // in 100 pixels overflow at i=5, leaving the first four plus "…".
	    for (int i = 0; i < charCount; i++) {  
	        length += titlePaint.measureText(String.valueOf(titleChars[i]));  
	        if (length > availableWidth) {  
	        	drawTitle = title.substring(0, i-1)+"…";  
	            break;  
	        }  
	    }
		canvas.drawText(drawTitle, x + leftMargin,baseline, titlePaint);
		
		// The content row sits one detail text size, the line spacing and 5 more pixels below the
		// title's bottom.
		y=(int) (bottom+detailPaint.getTextSize()+lineSpacing+5);
		bottom=y;
		baseline = bottom + (-(int)detailPaint.ascent());
		//画内容
	    char[] detailChars = content.toCharArray();
		String newDetail=content;
		String newDetail2=null;
	    availableWidth = this.getWidth()-this.leftPadding;
		charCount = detailChars.length;
		length = 0;
	    for (int i = 0; i < charCount; i++) {  
	        length += detailPaint.measureText(String.valueOf(detailChars[i]));  
	        if (length > availableWidth) {  
	        	// The remainder starts at i-1, the same split point, so the character dropped from
	        	// the first row begins the second.
	        	newDetail =content.substring(0, i-1);
	        	newDetail2=content.substring(i-1);
	            break;  
	        }  
	    }
	    if(indentMode!=1){
	    	canvas.drawText("\u3000\u3000"+newDetail,x,baseline, detailPaint);
	    }else{
	    	canvas.drawText(newDetail, x,baseline, detailPaint);
	    }
		
		// The second-row baseline uses detailPaint's ascent; sourcePaint gets the same text size
		// through setDetailTextSize.
		y=(int) (bottom+sourcePaint.getTextSize()+lineSpacing);
		bottom=y;
		baseline = bottom + (-(int)detailPaint.ascent());
		//画来源
		int sourceLength = (int) sourcePaint.measureText(source);
		canvas.drawText(source, this.getWidth()-sourceLength-sourceRightMargin, baseline, sourcePaint);
		if(newDetail2!=null&&!"".equals(newDetail2)){
			char[] detailChars2 = newDetail2.toCharArray();String newDetail3=newDetail2;
		    // The remainder only gets the width left of the source text, with the right margin
		    // counted on both sides of it.
		    availableWidth = this.getWidth()-sourceLength-sourceRightMargin*2;
			charCount = detailChars2.length;
			length = 0;
		    for (int i = 0; i < charCount; i++) {  
		        length += detailPaint.measureText(String.valueOf(detailChars2[i]));  
		        if (length > availableWidth) {  
		        	newDetail3 = newDetail2.substring(0, i-1)+"…";  
		            break;  
		        }  
		    }
			canvas.drawText(newDetail3, x, baseline, detailPaint);
		}
	}
}
