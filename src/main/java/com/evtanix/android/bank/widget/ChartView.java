/*
 * Draws a line chart of one or two `double` series on a white, dashed-grid background, laid out in
 * a fixed logical area of chartWidth*1.2 by chartHeight*1.1 units that is scaled to the view's
 * real size. setData stores the arrays by reference. onTouchEvent records the raw touch point and
 * asks for a redraw. onDraw maps that point back into logical units, draws crosshair lines when it
 * falls inside the plot, and writes readouts into static text views of PersonalHomeFragment (mode
 * 2, the default) or ForexDetailFragment (mode 1, chosen by switchToSimpleMode), getting the
 * values under the touch from getLabelText. onDraw reads type, dates, percentValues and, depending
 * on type, unitValues or incomeValues without null checks, so setData must supply them before the
 * view is first drawn.
 */
package com.evtanix.android.bank.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evtanix.android.bank.ifund.fragment.ForexDetailFragment;
import com.evtanix.android.bank.ifund.fragment.PersonalHomeFragment;
import com.evtanix.android.ccb.R;
import com.evtanix.android.fundtrade.util.DateUtil;
import com.evtanix.android.fundtrade.util.NumberFormatter;

import java.text.DecimalFormat;

public class ChartView extends View {
	/**
	 * 主题类型
	 */
	public String type;
	/**
	 * Set from setData's second argument; in both modes it is drawn as the blue line with a shaded
	 * area under it, and its length fixes the x spacing of that line.
	 */
	public double[] firstValues = null;
	/**
	 * Red line in mode 2, drawn only when type is not the money-fund type; its min and max are
	 * merged with firstValues so both lines share one y scale.
	 */
	public double[] secondValues = null;
	public double[] incomeValues = null; // 万分收益
	public double[] percentValues = null; // 七日年华/净值/预期年化收益率
	public double[] unitValues = null; //单位净值
	/**
	 * Read in step with percentValues by getLabelText, so it needs at least as many entries; its
	 * first and last entries label the ends of the x axis.
	 */
	public String[] dates = null;
	// 绘图边距
	public int marginLeft = 45;
	// 图形区域底部Y坐标
	public int bottomY = 220;
	// 网格x间距
	public int gridSpacingX = 55;
	// 网格y间距
	public int gridSpacingY = 40;
	// 图形区域宽高
	public float chartWidth = 380;
	/**
	 * Besides sizing the plot, it sets the vertical scale factor in onDraw and the top edge used
	 * by valueToY.
	 */
	public float chartHeight = 220;
	// 当前触摸坐标
	public int touchX = 0;
	/**
	 * Raw view pixels from the last touch event; onDraw treats zero on either axis as no touch.
	 */
	public int touchY = 0;
	// 图形类型(1,2)
	private int chartMode = 2;

	public ChartView(Context context) {
		super(context);
	}

	public ChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * to get the minValue in double array
	 */
	private static double findMin(double[] values) {
		// Seeds the scan with the first element, so an empty array throws
		// ArrayIndexOutOfBoundsException.
		double min = values[0];
		for (int i = 0; i < values.length; i++) {
			if (values[i] < min) {
				min = values[i];
			}
		}
		return min;
	}

	/**
	 * change the value to axis y
	 */
	private int valueToY(double value, double max, double min) {
		// Maps min to bottomY and max to top, linearly. With the defaults top = 220 - 40*5 = 20
		// and bottom = 220, so a value halfway between min and max lands at y = 120. top comes
		// from chartHeight, so it equals bottomY - gridSpacingY*5 only while chartHeight equals
		// bottomY. When max equals min, every value maps to bottom.
		int top = (int) (chartHeight - gridSpacingY * 5),
		bottom = bottomY;
		if (max == min) {
			return bottom;
		}
		return ((int) (bottom - (bottom-top)*((value-min) / (max-min))));
	}
	
	/**
	 * get String of textView's text to show.
	 * @param labelIndex the view index 
	 * labelIndex indicate the TextView to show: 0,1,2 for mPersonalText1,2,3 in PersonalHomeFragment 
	 *                                                                           & ForexDetailFragment.
	 */
	private String getLabelText(int labelIndex){
		// Stays empty when a branch sets nothing, for example when the value under the touch
		// equals the first value; onDraw then falls back to printing the first value.
		String result = "";
		if(chartMode == 2){
			// With a single value the divisor is zero, the float spacing becomes Infinity, and
			// every index below works out to 0.
			float unitSpacing = chartWidth / (firstValues.length-1);	//gap between two xPoint(value1)
			float percentSpacing = chartWidth / (secondValues.length-1);	//gap between two xPoint(value2)
			// Undoes the horizontal canvas scale from onDraw: with chartWidth 380 the logical
			// width is 456, so on a 912-pixel-wide view a touch at x = 456 maps to 456 * 456 / 912
			// = 228.
			int xTransValue = (int) (touchX * (chartWidth * 1.2/getWidth())); //transform the touchX
			if(xTransValue >= marginLeft){	//touch is right of the left margin
				if(labelIndex == 0){	// mPersonalText1 
					// Example: x = 228 and 11 second values give a spacing of 38, so index = (228
					// - 45) / 38 = 4.8, truncated to 4; the index is then used to read unitValues.
					int index = (int) ((xTransValue - marginLeft) / percentSpacing);
					// Touches past the last point are clamped to the last entry instead of
					// indexing out of range.
					if(index < unitValues.length){
						// Relative change from the first entry: 1.00 rising to 1.05 gives 0.05,
						// which NumberFormatter.formatPercent turns into text.
						double ret = (unitValues[index]- unitValues[0])/unitValues[0];
						result = NumberFormatter.formatPercent(ret);
					}else{
						double ret = (unitValues[unitValues.length-1]- unitValues[0])/unitValues[0];
						result = NumberFormatter.formatPercent(ret);
					}
				}else if(labelIndex == 1){	// mPersonalText2
					int index = (int) ((xTransValue - marginLeft) / unitSpacing);
					if(index < percentValues.length){
						double value = percentValues[index];
						double ret = (value-percentValues[0])/percentValues[0];
						// A zero change leaves the result empty, so the caller shows the first raw
						// value instead of a zero percentage.
						if(ret != 0){
							result = NumberFormatter.formatPercent(ret) + "(" + value + ")";
						}
					}else{
						double value = percentValues[percentValues.length-1];
						double ret = (value-percentValues[0])/percentValues[0];
						if(ret != 0){
							result = NumberFormatter.formatPercent(ret) + "(" + value + ")";
						}
					}
				}else{	// mPersonalText3
					int index = (int) ((xTransValue - marginLeft) / unitSpacing);
					// The bound is checked against percentValues, not dates, so dates must be at
					// least that long.
					result = (index < percentValues.length) ? dates[index] : dates[percentValues.length - 1];
				}
			}else{	//touch is left of the chart area
				if(labelIndex == 0){		// mPersonalText1 
					// Touches left of the plot report the first entries as plain strings.
					result = unitValues[0] + "";
				}else if(labelIndex == 1){	// mPersonalText2
					result = percentValues[0] + "";
				}else{			// mPersonalText3
					result = dates[0] + "";
				}
			}
		}else{	// chartMode == 1
			// Mode 1 has no unitValues readout; any index other than 1 falls through to the date.
			float unitSpacing = chartWidth / (firstValues.length-1);	//gap between two xPoint
			int xTransValue = (int) (touchX * (chartWidth * 1.2/getWidth()));	// transform the touchX
			if(xTransValue >= marginLeft){
				if(labelIndex == 1){	// mPersonalText2
					int index = (int) ((xTransValue-marginLeft) / unitSpacing);
					if(index<percentValues.length){
						double value = percentValues[index];
						double ret = (value-percentValues[0])/percentValues[0];
						if(ret != 0){
							result = NumberFormatter.formatPercent(ret) + "(" + value + ")";
						}
					}else{
						double value = percentValues[percentValues.length-1];
						double ret = (value-percentValues[0])/percentValues[0];
						if(ret != 0){
							result = NumberFormatter.formatPercent(ret) + "(" + value + ")";
						}
					}
				}else {	// mPersonalText3
					int index = (int) ((xTransValue-marginLeft) / unitSpacing);
					result = (index < percentValues.length) ? dates[index] : dates[percentValues.length - 1];
				}
			}else {
				if(labelIndex == 1){	// mPersonalText2
					result = percentValues[0] + "";
				}else{	// mPersonalText3
					result = dates[0] + "";
				}
			}
		}	// mode == 1 end
		return result;
	}

	/**
	 * to switch to the chart mode number 1
	 */
	public final void switchToSimpleMode() {
		// Nothing in this class sets chartMode back to 2, so this choice holds for the life of the
		// view.
		chartMode = 1;
	}

	/**
	 * 设置图形数据
	 */
	public final void setData(double[] cDayJz, double[] cDayHs,
			String type_select, double[] yuell, double[] ljjz,
			String[] cDayDate, double[] cHbsyl) {
		
		// Argument order differs from field order: cDayJz feeds secondValues and cDayHs feeds
		// firstValues. The arrays are stored, not copied, and no redraw is requested, so new data
		// appears on the next draw.
		this.secondValues = cDayJz;
		this.firstValues = cDayHs;
		this.unitValues = yuell;
		this.percentValues = ljjz;
		this.dates = cDayDate;
		this.incomeValues = cHbsyl;
		this.type = type_select;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Mode 2 needs both series; with either one missing nothing is drawn, not even the
		// background.
		if (chartMode == 2) {
			if ((secondValues == null) || (firstValues == null)) {
				return;
			}
			canvas.save();
			// 按比例放大
			canvas.scale((float) (this.getWidth() / (chartWidth*1.2)), (float) (this.getHeight() / (chartHeight * 1.1)));
			DecimalFormat df = new DecimalFormat("0.00");
			double xmax = findMax(firstValues);
			double xmin = findMin(firstValues);
			double xmax2 = findMax(secondValues);
			double xmin2 = findMin(secondValues);
			// Widens the range to cover both series, so the blue and red lines share one y scale.
			if (xmax > xmax2) {
				xmax2 = xmax;
			}
			if (xmin < xmin2) {
				xmin2 = xmin;
			}
			// Divides the shared range into five bands, one per horizontal grid step, for the
			// y-axis labels.
			double yGridSaping = (xmax2-xmin2)/5; // y方向网格间距
			// 背景
			canvas.drawColor(Color.WHITE);
			// 文本画笔
			Paint textPaint = new Paint();
			textPaint.setStyle(Paint.Style.STROKE);
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.BLACK);
			textPaint.setTextSize(12);

			// 触摸线画笔
			Paint touchPainter=new Paint();
			touchPainter.setStyle(Paint.Style.STROKE);
			touchPainter.setAntiAlias(true);
			touchPainter.setColor(Color.rgb(100, 0, 0));

			// 第一条折线画笔
			Paint firstLine_linePainter=new Paint();
			firstLine_linePainter.setStyle(Paint.Style.STROKE);
			firstLine_linePainter.setAntiAlias(true);
			firstLine_linePainter.setColor(getResources()
					.getColor(R.color.chart_first_line_blue));
			firstLine_linePainter.setStrokeWidth(2);

			// 第二条折线画笔
			Paint secondLine_linePainter=new Paint();
			secondLine_linePainter.setStyle(Paint.Style.STROKE);
			secondLine_linePainter.setAntiAlias(true);
			secondLine_linePainter
					.setColor(getResources()
							.getColor(R.color.chart_second_line_red));
			secondLine_linePainter.setStrokeWidth(2);

			// 第一条折线画笔阴影
			Paint linePainter_shadow=new Paint();
			linePainter_shadow.setStyle(Paint.Style.FILL);
			linePainter_shadow.setAntiAlias(true);
			linePainter_shadow.setColor(Color.argb(78, 183, 227, 240));
			linePainter_shadow.setStrokeWidth(2);

			// 网格画笔
			Paint gridPainter=new Paint();
			gridPainter.setStyle(Paint.Style.STROKE);
			gridPainter.setAntiAlias(true);
			gridPainter.setColor(Color.argb(40, 153, 153, 153));
			gridPainter.setPathEffect(new DashPathEffect(new float[] { 2, 2,2, 2 }, 0));
			gridPainter.setStrokeWidth(0.5f);

			// 折线间距
			float dataSpacing = chartWidth / (firstValues.length-1);
			float percentSpacing = chartWidth / (secondValues.length-1);
			// 转化触摸点坐标
			int xTransValue = (int) (touchX * (chartWidth * 1.2/ getWidth()));
			int yTransValue = (int) (touchY * (chartHeight * 1.1 / getHeight()));
			// 资源文件
			Resources resources = getContext().getResources();
			// 判断控制点是否在图形内
			if (xTransValue != 0 && yTransValue != 0) {
				if ((xTransValue >= marginLeft)
						&& (xTransValue <= marginLeft + chartWidth)) {
					// With the defaults the plot spans logical y 20 to 220, from bottomY - 5*40 up
					// to bottomY.
					if ((yTransValue >= bottomY - gridSpacingY * 5)
							&& (yTransValue <= bottomY)) {
						Path touchPath = new Path();
						touchPath.moveTo(marginLeft, yTransValue);
						touchPath.lineTo(marginLeft + chartWidth, yTransValue);
						canvas.drawPath(touchPath, touchPainter);
						Path verticalPath = new Path();
						verticalPath.moveTo(xTransValue, bottomY);
						verticalPath.lineTo(xTransValue, bottomY - gridSpacingY * 5);
						canvas.drawPath(verticalPath, touchPainter);
						if(type.equals(resources.getString(R.string.type_money_fund))){ //货币基金
							// Unlike getLabelText this index is not clamped, so percentValues and
							// incomeValues must be at least as long as firstValues; with 11
							// points, a logical x of 228 gives (228 - 45) / 38 = index 4.
							int index = (int) ((xTransValue-marginLeft) / dataSpacing );
							PersonalHomeFragment.mPersonalText1.setText(resources.getString(R.string.fund_personal_chart_qnnh)+percentValues[index]+"%");
							PersonalHomeFragment.mPersonalText2.setText(resources.getString(R.string.fund_personal_chart_wfsy)+incomeValues[index]);
							PersonalHomeFragment.mPersonalText3.setText(DateUtil.convertDate(getLabelText(2), "yyyy-MM-dd"));
						}else{
							// Each label calls getLabelText twice, once to test for an empty
							// result and once to show it; an empty result falls back to the first
							// unit value.
							if(getLabelText(0).equals("")){
								PersonalHomeFragment.mPersonalText1.setText(resources.getString(R.string.fund_personal_chart_hs)+unitValues[0]);
							}else{
								PersonalHomeFragment.mPersonalText1.setText(resources.getString(R.string.fund_personal_chart_hs)+getLabelText(0));
							}
							if(getLabelText(1).equals("")){
								PersonalHomeFragment.mPersonalText2.setText(resources.getString(R.string.fund_personal_chart_bjj)+percentValues[0]);
							}else{
								PersonalHomeFragment.mPersonalText2.setText(resources.getString(R.string.fund_personal_chart_bjj)+getLabelText(1));
							}
							PersonalHomeFragment.mPersonalText3.setText(DateUtil.convertDate(getLabelText(2), "yyyy-MM-dd"));
						}
						
					} else {
						// 判断是理财类型
						if(type.equals(resources.getString(R.string.type_money_fund))){ //货币基金
							// Touches in the horizontal range but above or below the plot reset
							// the readouts to the first data point.
							PersonalHomeFragment.mPersonalText1.setText(resources.getString(R.string.fund_personal_chart_qnnh)+percentValues[0] +"%");
							PersonalHomeFragment.mPersonalText2.setText(resources.getString(R.string.fund_personal_chart_wfsy)+incomeValues[0]);
							PersonalHomeFragment.mPersonalText3.setText(DateUtil.convertDate(dates[0],"yyyy-MM-dd"));
						}else{ //投资
							PersonalHomeFragment.mPersonalText1.setText(resources.getString(R.string.fund_personal_chart_hs)+unitValues[0]);
							PersonalHomeFragment.mPersonalText2.setText(resources.getString(R.string.fund_personal_chart_bjj)+percentValues[0]);
							PersonalHomeFragment.mPersonalText3.setText(DateUtil.convertDate(dates[0],"yyyy-MM-dd"));
						}
					}
				} else {
					// 判断是理财类型
					if(type.equals(resources.getString(R.string.type_money_fund))){ //货币基金
						// Touches left or right of the plot also reset the readouts to the first
						// data point.
						PersonalHomeFragment.mPersonalText1.setText(resources.getString(R.string.fund_personal_chart_qnnh)+percentValues[0] +"%");
						PersonalHomeFragment.mPersonalText2.setText(resources.getString(R.string.fund_personal_chart_wfsy)+incomeValues[0]);
						PersonalHomeFragment.mPersonalText3.setText(DateUtil.convertDate(dates[0],"yyyy-MM-dd"));
					}else{ //投资
						PersonalHomeFragment.mPersonalText1.setText(resources.getString(R.string.fund_personal_chart_hs)+unitValues[0]);
						PersonalHomeFragment.mPersonalText2.setText(resources.getString(R.string.fund_personal_chart_bjj)+percentValues[0]);
						PersonalHomeFragment.mPersonalText3.setText(DateUtil.convertDate(dates[0],"yyyy-MM-dd"));
					}
				}
			} else {
				// 判断是理财类型
				if(type.equals(resources.getString(R.string.type_money_fund))){ //货币基金
					// Before any touch the readouts show the first data point.
					PersonalHomeFragment.mPersonalText1.setText(resources.getString(R.string.fund_personal_chart_qnnh)+percentValues[0] +"%");
					PersonalHomeFragment.mPersonalText2.setText(resources.getString(R.string.fund_personal_chart_wfsy)+incomeValues[0]);
					PersonalHomeFragment.mPersonalText3.setText(DateUtil.convertDate(dates[0],"yyyy-MM-dd"));
				}else{ //投资
					PersonalHomeFragment.mPersonalText1.setText(resources.getString(R.string.fund_personal_chart_hs)+unitValues[0]);
					PersonalHomeFragment.mPersonalText2.setText(resources.getString(R.string.fund_personal_chart_bjj)+percentValues[0]);
					PersonalHomeFragment.mPersonalText3.setText(DateUtil.convertDate(dates[0],"yyyy-MM-dd"));
				}
			}

			// 绘制油罐图(蓝色)
			Path path = new Path();
			// Builds the outline of the shaded area: along the data points, then down to the
			// bottom right, then back to the bottom left; the FILL style closes the shape.
			for (int i = 0; i < firstValues.length; i++) {
				// 折尺部分
				if (i == 0) {
					path.moveTo((float) (marginLeft + dataSpacing * i),(float) (valueToY(firstValues[i], xmax2, xmin2)));
				} else {
					path.lineTo((float) (marginLeft + dataSpacing * i),(float) (valueToY(firstValues[i], xmax2, xmin2)));
				}
			}
			// 底部路径
			path.lineTo((float) (marginLeft + (firstValues.length-1) * dataSpacing), (float) (bottomY));
			path.lineTo((float) (marginLeft), (float) (bottomY));
			// 绘制底部阴影
			canvas.drawPath(path, linePainter_shadow);

			// This path is never reset, so each drawPath below repaints every earlier segment
			// along with the new one.
			Path grid = new Path();
			// 绘制y轴
			grid.moveTo(marginLeft, bottomY - gridSpacingY * 5);
			grid.lineTo(marginLeft, bottomY);
			canvas.drawPath(grid, gridPainter);
			// 绘制x轴, 带网格
			for (int y = 0; gridSpacingY * y < chartHeight;y++) {
				grid.moveTo(marginLeft, bottomY - gridSpacingY * y);
				grid.lineTo(marginLeft + chartWidth, bottomY - gridSpacingY * y);
				canvas.drawPath(grid, gridPainter);
				// 绘制y轴坐标值
				if (type.equals(resources.getString(R.string.type_money_fund))) { //货币基金
					canvas.drawText(String.valueOf(df.format(xmin2 + yGridSaping * y))+ "%", 5, bottomY - gridSpacingY * y + 5, textPaint);
				} else{
					canvas.drawText(String.valueOf(df.format((xmin2 + yGridSaping * y)*100))+ "%", 5, bottomY - gridSpacingY * y + 5, textPaint);
				}
			}

			// y轴正零线
			canvas.drawLine(marginLeft, bottomY, marginLeft + chartWidth,bottomY, gridPainter);

			// 绘制y网格线
			for (int x = 1; gridSpacingX * x < chartWidth; x++) {
				grid.moveTo(marginLeft + gridSpacingX * x, bottomY);
				grid.lineTo(marginLeft + gridSpacingX * x, bottomY- gridSpacingY * 5);
				canvas.drawPath(grid, gridPainter);
			}
			grid.moveTo(marginLeft + chartWidth, bottomY);
			grid.lineTo(marginLeft + chartWidth, bottomY - gridSpacingY * 5);
			canvas.drawPath(grid, gridPainter);

			// 绘制第一条曲线(蓝)
			for (int i = 0; i < firstValues.length - 1; i++) {
				canvas.drawLine((float) (marginLeft + dataSpacing * i), (float) (valueToY(firstValues[i], xmax2, xmin2)),(float) (marginLeft + dataSpacing * (i + 1)),(float) (valueToY(firstValues[i + 1], xmax2, xmin2)), firstLine_linePainter);
			}
			// 绘制第二条曲线(红)
			if (!type.equals(resources.getString(R.string.type_money_fund))) { // 投资
				for (int i = 0; i < secondValues.length - 1; i++) {
					canvas.drawLine((float) (marginLeft + percentSpacing * i),(float) (valueToY(secondValues[i], xmax2, xmin2)),(float) (marginLeft + percentSpacing * (i + 1)),(float) (valueToY(secondValues[i + 1], xmax2, xmin2)), secondLine_linePainter);
				}
			}
			// 绘制底部时间文字
			String AcumDate_start = DateUtil.convertDateWithPattern(dates[0], "yyyymmdd", "mm-dd");
			String AcumDate_end = DateUtil.convertDateWithPattern(dates[dates.length-1], "yyyymmdd", "mm-dd");
			canvas.drawText(AcumDate_start, marginLeft - 15, bottomY + 15,textPaint);
			canvas.drawText(AcumDate_end, marginLeft + chartWidth - 15,bottomY + 15, textPaint);
			// Undoes the scale so later drawing on this canvas uses view pixels again.
			canvas.restore();
		} else { // mode 1
			// Mode 1 needs only firstValues; its own min and max set the y scale.
			if (firstValues == null) {
				return;
			}
			canvas.save();
			// 按比例放大
			canvas.scale((float) (this.getWidth() / (chartWidth*1.2)), (float) (this.getHeight() / (chartHeight * 1.1)));
			DecimalFormat df = new DecimalFormat("0.00");
			double xmax = findMax(firstValues);
			double xmin = findMin(firstValues);
			double yGridSaping = (xmax-xmin)/5; // y方向网格间距
			// 背景
			canvas.drawColor(Color.WHITE);
			// 文本画笔
			Paint textPaint = new Paint();
			textPaint.setStyle(Paint.Style.STROKE);
			textPaint.setAntiAlias(true);
			textPaint.setColor(Color.BLACK);
			textPaint.setTextSize(12);

			// 触摸线画笔
			Paint touchPainter=new Paint();
			touchPainter.setStyle(Paint.Style.STROKE);
			touchPainter.setAntiAlias(true);
			touchPainter.setColor(Color.rgb(100, 0, 0));

			// 第一条折线画笔
			Paint firstLine_linePainter=new Paint();
			firstLine_linePainter.setStyle(Paint.Style.STROKE);
			firstLine_linePainter.setAntiAlias(true);
			firstLine_linePainter
					.setColor(getResources()
							.getColor(R.color.chart_first_line_blue));
			firstLine_linePainter.setStrokeWidth(2);

			// 第一条折线画笔阴影
			Paint linePainter_shadow=new Paint();
			linePainter_shadow.setStyle(Paint.Style.FILL);
			linePainter_shadow.setAntiAlias(true);
			linePainter_shadow.setColor(Color.argb(78, 183, 227, 240));
			linePainter_shadow.setStrokeWidth(2);

			// 网格画笔
			Paint gridPainter=new Paint();
			gridPainter.setStyle(Paint.Style.STROKE);
			gridPainter.setAntiAlias(true);
			gridPainter.setColor(Color.argb(40, 153, 153, 153));
			gridPainter.setPathEffect(new DashPathEffect(new float[] { 2, 2,2, 2 }, 0));
			gridPainter.setStrokeWidth(0.5f);

			// 折线间距
			float dataSpacing = chartWidth / (firstValues.length-1);
			// 转化触摸点坐标
			int xTransValue = (int) (touchX * (chartWidth * 1.2/ getWidth()));
			int yTransValue = (int) (touchY * (chartHeight * 1.1 / getHeight()));
			// 资源文件
			Resources resources = getContext().getResources();
			// 判断控制点是否在图形内
			if (xTransValue != 0 && yTransValue != 0) {
				if ((xTransValue >= marginLeft)
						&& (xTransValue <= marginLeft + chartWidth)) {
					if ((yTransValue >= bottomY - gridSpacingY * 5)
							&& (yTransValue <= bottomY)) {
						Path touchPath = new Path();
						touchPath.moveTo(marginLeft, yTransValue);
						touchPath.lineTo(marginLeft + chartWidth, yTransValue);
						canvas.drawPath(touchPath, touchPainter);
						Path verticalPath = new Path();
						verticalPath.moveTo(xTransValue, bottomY);
						verticalPath.lineTo(xTransValue, bottomY - gridSpacingY * 5);
						canvas.drawPath(verticalPath, touchPainter);
						// Mode 1 fills only the second and third readouts, on ForexDetailFragment.
						if(getLabelText(1).equals("")){
							ForexDetailFragment.mPersonalText2.setText(resources.getString(R.string.forex_personal_chart_bjj)+percentValues[0]);
						}else{
							ForexDetailFragment.mPersonalText2.setText(resources.getString(R.string.forex_personal_chart_bjj)+getLabelText(1));
						}
						// Date strings longer than 8 characters are read with a time part and
						// shown as a time; shorter ones are shown as a date.
						if(getLabelText(2).length() > 8){
							ForexDetailFragment.mPersonalText3.setText(DateUtil.convertDateWithPattern(getLabelText(2),"yymmddhhmm", "HH:mm"));
						}else{
							ForexDetailFragment.mPersonalText3.setText(DateUtil.convertDate(getLabelText(2),"yyyy-MM-dd"));
						}
					} else {
						ForexDetailFragment.mPersonalText2.setText(resources.getString(R.string.forex_personal_chart_bjj)+percentValues[0]);
						if(dates[0].length() > 8){
							ForexDetailFragment.mPersonalText3.setText(DateUtil.convertDateWithPattern(dates[0],"yymmddhhmm", "HH:mm"));
						}else{
							ForexDetailFragment.mPersonalText3.setText(DateUtil.convertDate(dates[0],"yyyy-MM-dd"));
						}
					}
				} else {
					ForexDetailFragment.mPersonalText2.setText(resources.getString(R.string.forex_personal_chart_bjj)+percentValues[0]);
					if(dates[0].length() > 8){
						ForexDetailFragment.mPersonalText3.setText(DateUtil.convertDateWithPattern(dates[0],"yymmddhhmm", "HH:mm"));
					}else{
						ForexDetailFragment.mPersonalText3.setText(DateUtil.convertDate(dates[0],"yyyy-MM-dd"));
					}
				}
			} else {
				ForexDetailFragment.mPersonalText2.setText(resources.getString(R.string.forex_personal_chart_bjj)+percentValues[0]);
				if(dates[0].length() > 8){
					ForexDetailFragment.mPersonalText3.setText(DateUtil.convertDateWithPattern(dates[0],"yymmddhhmm", "HH:mm"));
				}else{
					ForexDetailFragment.mPersonalText3.setText(DateUtil.convertDate(dates[0],"yyyy-MM-dd"));
				}
			}

			// 绘制油罐图(蓝色)
			Path path = new Path();
			for (int i = 0; i < firstValues.length; i++) {
				// 折尺部分
				if (i == 0) {
					path.moveTo((float) (marginLeft + dataSpacing * i),(float) (valueToY(firstValues[i], xmax, xmin)));
				} else {
					path.lineTo((float) (marginLeft + dataSpacing * i),(float) (valueToY(firstValues[i], xmax, xmin)));
				}
			}
			// 底部路径
			path.lineTo((float) (marginLeft + (firstValues.length-1) * dataSpacing), (float) (bottomY));
			path.lineTo((float) (marginLeft), (float) (bottomY));
			// 绘制底部阴影
			canvas.drawPath(path, linePainter_shadow);

			Path grid = new Path();
			// 绘制y轴
			grid.moveTo(marginLeft, bottomY - gridSpacingY * 5);
			grid.lineTo(marginLeft, bottomY);
			canvas.drawPath(grid, gridPainter);
			// 绘制x轴, 带网格
			for (int y = 0; gridSpacingY * y < chartHeight;y++) {
				grid.moveTo(marginLeft, bottomY - gridSpacingY * y);
				grid.lineTo(marginLeft + chartWidth, bottomY - gridSpacingY * y);
				canvas.drawPath(grid, gridPainter);
				// 绘制y轴坐标值
				canvas.drawText(String.valueOf(df.format((xmin + yGridSaping * y)*100))+ "%", 5, bottomY - gridSpacingY * y + 5, textPaint);
			}

			// y轴正零线
			canvas.drawLine(marginLeft, bottomY, marginLeft + chartWidth,bottomY, gridPainter);

			// 绘制y网格线
			for (int x = 1; gridSpacingX * x < chartWidth; x++) {
				grid.moveTo(marginLeft + gridSpacingX * x, bottomY);
				grid.lineTo(marginLeft + gridSpacingX * x, bottomY- gridSpacingY * 5);
				canvas.drawPath(grid, gridPainter);
			}
			grid.moveTo(marginLeft + chartWidth, bottomY);
			grid.lineTo(marginLeft + chartWidth, bottomY - gridSpacingY * 5);
			canvas.drawPath(grid, gridPainter);

			// 绘制第一条曲线
			for (int i = 0; i < firstValues.length - 1; i++) {
				canvas.drawLine((float) (marginLeft + dataSpacing * i), (float) (valueToY(firstValues[i], xmax, xmin)),(float) (marginLeft + dataSpacing * (i + 1)),(float) (valueToY(firstValues[i + 1], xmax, xmin)), firstLine_linePainter);
			}
			
			// 绘制底部时间文字
			String AcumDate_start;
			String AcumDate_end;
			
			// When dates[0] does not convert (null), the start label uses dates[1], so at least
			// two dates are needed then.
			if(dates[0].length() > 8){
				AcumDate_start = DateUtil.convertDateWithPattern(dates[0], "yymmddhhmm", "HH:mm");
				AcumDate_end = DateUtil.convertDateWithPattern(dates[dates.length-1], "yymmddhhmm", "HH:mm");
				if(AcumDate_start == null){
					AcumDate_start = DateUtil.convertDateWithPattern(dates[1], "yymmddhhmm" , "HH:mm");
				}
			}else{
				AcumDate_start = DateUtil.convertDateWithPattern(dates[0], "yyyymmdd", "mm-dd");
				AcumDate_end = DateUtil.convertDateWithPattern(dates[dates.length-1], "yyyymmdd", "mm-dd");
				if(AcumDate_start == null){
					AcumDate_start = DateUtil.convertDateWithPattern(dates[1], "yyyymmdd" , "mm-dd");
				}
			}
			
			canvas.drawText(AcumDate_start, marginLeft - 15, bottomY + 15,textPaint);
			canvas.drawText(AcumDate_end, marginLeft + chartWidth - 15,bottomY + 15, textPaint);
			canvas.restore();
		}
	}

	/**
	 * 获取最大值
	 */
	private static double findMax(double[] values) {
		// Mirrors findMin: seeded with the first element, so an empty array throws.
		double max = values[0];
		for (int i = 0; i < values.length; i++) {
			if (values[i] > max) {
				max = values[i];
			}
		}
		return max;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Uses default measuring; drawing scales to whatever size results.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every event kind (down, move, up) updates the point, so the crosshair stays at the last
		// position after the finger lifts.
		int mX = (int) event.getX();
		int mY = (int) event.getY();
		this.touchX = mX;// 将实时的X坐标赋值给全局变量touchX
		this.touchY = mY;// 将实时的Y坐标赋值给全局变量touchY
		// Schedules a redraw; onDraw then reads the new touchX and touchY.
		this.postInvalidate();

		return true;// 告诉系统,OK,我知道触摸事件,但是不要再传递了.
	}
}
