/*
 * A ListView whose rows can be dragged by a handle view and dropped at a new position. On a touch
 * down inside a row's handle, onInterceptTouchEvent copies the row into a bitmap and shows it in a
 * separate floating window. onTouchEvent then moves that window with the finger, picks a drop
 * position from the row under it, and resizes rows to open a gap there. It also auto-scrolls when
 * the finger nears the top or bottom. On up or cancel the floating view is removed, the
 * DragDropListener gets the from and to positions, and refreshChildren restores every row height;
 * none of this runs unless a drag or drop listener is set.
 */
package com.evtanix.android.bank.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.evtanix.android.ccb.R;
import com.evtanix.android.ccb.StyleableIds;

public class DraggableListView extends ListView {
    
    /**
     * Receives drop(from, to) when a drag ends on a position inside the adapter range.
     */
    private DragDropListener dropListener;
    /**
     * Read from the fifth styled attribute: 0 enables the fling gesture detector, 1 and 2 fade the
     * floating row as it moves right or left, and other values only drag.
     */
    private int dragMode = -1;
    
    /**
     * Layout of the floating window; its y is rewritten on every move so the snapshot follows the
     * finger.
     */
    private WindowManager.LayoutParams windowParams;
    DraggableItemCallback dragStartListener;
    private WindowManager windowManager;
    private GestureDetector gestureDetector;
    ImageView dragView;
    /**
     * Adapter position the drag started from; fixed for the whole drag and compared with
     * dropPosition on every move.
     */
    int dragPosition;
    /**
     * Adapter position the row would land at; updated as the finger moves and passed to drop() on
     * release.
     */
    private int dropPosition;
    /**
     * Distance from the row's top to the touch point, so the snapshot keeps the same grip while it
     * moves.
     */
    private int touchOffsetY;
    private int rawOffsetY;
    /**
     * Auto-scroll starts above upperScrollBound or below lowerScrollBound; both start just outside
     * the first touch and relax to one third and two thirds of the height once the finger passes
     * those lines.
     */
    private int upperScrollBound;
    private int lowerScrollBound;
    private int listHeight;
    /**
     * Scratch rect reused for the handle, delete-button and hit-rect tests on every event.
     */
    Rect tempRect = new Rect();
    private Bitmap dragBitmap;
    private final int touchSlop;
    /**
     * Row height in pixels given to every row that is neither the gap nor the dragged row; stays
     * -1 when no attributes were supplied.
     */
    private int hiddenItemHeight = -1;
    /**
     * Height of the row that opens as the gap at the drop position; falls back to
     * hiddenItemHeight.
     */
    private int spacerItemHeight = -1;
    /**
     * Resource id of the handle view looked up inside each row; only touches within its horizontal
     * span start a drag.
     */
    private int dragHandleId = -1;
    private int dragBackgroundColor = 0;
    private DragListenerMarker dragListener;
    
    public DraggableListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    /**
     * All five values come from one styled-attribute array by index: hidden row height, spacer
     * height, handle id, floating background color and drag mode. Without attributes the field
     * initializers remain.
     */
    public DraggableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes( 
                    attrs,
                    StyleableIds.attrsFiveAlt,
                    0,
                    0);
            
            hiddenItemHeight = array.getDimensionPixelSize(0, 0);
            spacerItemHeight = array.getDimensionPixelSize(1, hiddenItemHeight);
            dragHandleId = array.getResourceId(2, -1);
            dragBackgroundColor = array.getColor(3, 0);
            dragMode = array.getInt(4, -1);
            
            array.recycle();
        }
    }
    
    /**
     * Tears down the floating snapshot: removes its window, drops the image and recycles the
     * bitmap. It does nothing when no drag view or bitmap exists, so it is called both before a
     * drag starts and when it ends.
     */
    final void removeDragView() {
        if (dragView != null) {
            ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(dragView);
            dragView.setImageDrawable(null);
            dragView = null;
        }
        if (dragBitmap != null) {
            dragBitmap.recycle();
            dragBitmap = null;
        }
    }
    
    /**
     * Resets every child row to hiddenItemHeight and VISIBLE, undoing the gap and the collapsed
     * row left by a drag. Past the last child it can rebind the adapter, keeping the first visible
     * row at the same offset. It then lays out again and retries the same index, returning only
     * once layout yields no child there.
     */
    void refreshChildren(boolean needRefresh) {
        int index = 0;
        for (;;) {
            View curView = getChildAt(index);
            if (curView == null) {
                if (needRefresh) {
                    int firstVisiblePos = this.getFirstVisiblePosition();
                    int top = getChildAt(0).getTop();
                    this.setAdapter(this.getAdapter());
                    this.setSelectionFromTop(firstVisiblePos, top);
                }
                // Layout can create further children after earlier ones were resized, so the same
                // index is tried again instead of stopping at the first null.
                this.layoutChildren();
                curView = getChildAt(index);
                if (curView == null) {
                    return;
                }
            }
            
            ViewGroup.LayoutParams params = curView.getLayoutParams();
            params.height = hiddenItemHeight;
            curView.setLayoutParams(params);
            curView.setVisibility(View.VISIBLE);
            index++;
        }
    }
    
    public final void setDropListener(DragDropListener dragDropListener) {
        dropListener = dragDropListener;
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The detector is created lazily on the first intercepted event, and only once a start
        // listener exists and the mode is 0.
        if (dragStartListener != null && gestureDetector == null &&  dragMode == 0) {
            gestureDetector = new GestureDetector(getContext(), new DraggableFlingListener(this));
        }
        
        if (dragListener != null || dropListener != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    int x = (int) ev.getX();
                    int y = (int) ev.getY();
                    int position = pointToPosition(x, y);
                    if (position != AdapterView.INVALID_POSITION) {
                        // pointToPosition gives an adapter position; subtracting the first visible
                        // position turns it into a child index.
                        ViewGroup item = (ViewGroup) getChildAt(position - getFirstVisiblePosition());
                        touchOffsetY = y - item.getTop();
                        // Screen y minus local y, e.g. touch y 250 at screen y 400 gives 150; it
                        // is added to every later list y to place the window.
                        rawOffsetY = (int) ev.getRawY() - y;
                        View dragHandle = item.findViewById(dragHandleId);
                        if (dragHandle != null && dragHandle.getVisibility() == View.VISIBLE) {
                            tempRect.left = dragHandle.getLeft();
                            tempRect.right = dragHandle.getRight();
                            tempRect.top = dragHandle.getTop();
                            tempRect.bottom = dragHandle.getBottom();
                            
                            // Only the handle's horizontal span is tested; the row under the touch
                            // was already found vertically.
                            if (tempRect.left < x && x < tempRect.right) {
                                item.setDrawingCacheEnabled(true);
                                // The drawing cache is copied into a new bitmap, kept in
                                // dragBitmap so removeDragView can recycle it.
                                Bitmap bitmapTemp = Bitmap.createBitmap(item.getDrawingCache());
                                // Clears any snapshot left from an earlier gesture before a new
                                // window is added.
                                removeDragView();
                                windowParams = new WindowManager.LayoutParams();
                                windowParams.gravity = Gravity.TOP;
                                windowParams.x = 0;
                                // y minus touchOffsetY is the row's top, so the window starts over
                                // the row: y 250, offset 50 and raw offset 150 give 350.
                                windowParams.y = y - touchOffsetY + rawOffsetY;
                                windowParams.height = -2;
                                windowParams.width = -2;
                                windowParams.flags = 408;
                                windowParams.format = -3;
                                windowParams.windowAnimations = 0;
                                ImageView v = new ImageView(getContext());
                                v.setBackgroundColor(dragBackgroundColor);
                                v.setImageBitmap(bitmapTemp);
                                dragBitmap = bitmapTemp;
                                windowManager = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
                                windowManager.addView(v, windowParams);
                                dragView = v;
                                // Drop and drag positions start equal, which onTouchEvent treats
                                // as the row staying in its own place.
                                dropPosition = position;
                                dragPosition = position;
                                listHeight = getHeight();
                                int touchSlopTemp = touchSlop;
                                // With height 900, y 250 and slop 16, upper is min(234, 300) = 234
                                // and lower is max(266, 600) = 600, so a drag begun near an edge
                                // does not scroll at once.
                                upperScrollBound = Math.min(y - touchSlopTemp, listHeight / 3);
                                lowerScrollBound = Math.max(y + touchSlopTemp, listHeight * 2 / 3);
                                // Returns false without calling super, so the list does not take
                                // this gesture as a scroll.
                                return false;
                            }
                        }
                        // No drag starts from this touch, so any old floating view is dropped.
                        removeDragView();
                        // Each row is expected to hold this delete button; a touch within its
                        // horizontal span also returns false without calling super.
                        View deleteView = item.findViewById(R.id.delete_btn);
                        if (deleteView.getVisibility() == View.VISIBLE) {
                            tempRect.left = deleteView.getLeft();
                            tempRect.right = deleteView.getRight();
                            tempRect.top = deleteView.getTop();
                            tempRect.bottom = deleteView.getBottom();
                            if (tempRect.left < x && x < tempRect.right) {
                                item.setDrawingCacheEnabled(false);
                                removeDragView();
                                return false;
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int top = 4;
        boolean bTouch = true;
        // Every event reaches the detector, whether or not a drag is active.
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(ev);
        }
        
        // While dragging, every event is handled here and super never sees it, so the list does
        // not scroll by touch.
        if ((dragListener != null || dropListener != null) && dragView != null) {
            int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    Rect rect = tempRect;
                    dragView.getDrawingRect(rect);
                    removeDragView();
                    // drop() is skipped when the target lies outside the adapter range; the row
                    // heights are restored in either case.
                    if (dropListener != null && dropPosition >= 0 && dropPosition < getCount()) {
                        dropListener.drop(dragPosition, dropPosition);
                    }
                    refreshChildren(false);
                    break;
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    int x = (int) ev.getX();
                    int y = (int) ev.getY();
                    float alpha = 1.0f;
                    int width = dragView.getWidth();
                    // Mode 1 fades as the finger moves into the right half: width 600 and x 450
                    // give (600-450)/300 = 0.5. Mode 2 mirrors this on the left, where x 150 gives
                    // 0.5.
                    if (dragMode == 1) {
                        if (x > width / 2) {
                            alpha = (float)(width - x) / (width / 2);
                        }
                        
                        windowParams.alpha = alpha;
                    } else if (dragMode == 2) {
                        if (x < width / 2) {
                            alpha = (float)x / (width / 2);
                        }
                        
                        windowParams.alpha = alpha;
                    }
                    
                    windowParams.y = y - touchOffsetY + rawOffsetY;
                    windowManager.updateViewLayout(dragView, windowParams);
                    // The probe point is the dragged row's top moved up 32 pixels; children are
                    // scanned from the bottom, and the first whose hit rect contains it gives the
                    // target.
                    int touchYTemp = y - touchOffsetY - 32;
                    Rect temRectTemp = tempRect;
                    int index = getChildCount() - 1;
                    int position;
                    for (;;) {
                        if (index < 0) {
                            position = -1;
                            break;
                        }
                        
                        View view = getChildAt(index);
                        view.getHitRect(temRectTemp);
                        if (temRectTemp.contains(0, touchYTemp)) {
                            position = index + getFirstVisiblePosition();
                            break;
                        }
                        index--;
                    }
                    
                    if (position >= 0) {
                        // Targets at or above the start position move down by one; with no row
                        // hit, a probe above the list means position 0.
                        if (position <= dragPosition) {
                            position++;
                        }    
                    } else if (touchYTemp < 0) {
                        position = 0;
                    }
                    
                    // No target found, for example below the last row: both the gap update and
                    // auto-scroll are skipped for this event.
                    if (position < 0) {
                        break;                       
                    }
                    // Rows are resized only on the first event or when the target changes, not on
                    // every move.
                    if (action == MotionEvent.ACTION_DOWN || position != dropPosition) {
                        dropPosition = position;
                        // Child index that becomes the gap; it moves one further down when the
                        // target is below the start, because the collapsed dragged row still takes
                        // a slot above it.
                        int num1 = dropPosition - getFirstVisiblePosition();
                        if (dropPosition > dragPosition) {
                            num1++;
                        }
                        
                        View currentDragView = getChildAt(dragPosition - getFirstVisiblePosition());
                        int num3 = 0;
                        while (true) {
                            View child = getChildAt(num3);
                            if (child == null) {
                                break;
                            }
                            
                            int height = hiddenItemHeight;
                            int visibility = 0;
                            if (child.equals(currentDragView)) {
                                // Over its own spot the dragged row keeps its height but gets
                                // visibility 4; elsewhere it shrinks to 1 pixel and the spacer
                                // takes its place.
                                if (dropPosition == dragPosition) {
                                    visibility = 4;
                                } else {
                                    visibility = View.VISIBLE;
                                    height = 1;
                                }
                            } else {
                                // No spacer opens when the target is the last adapter position or
                                // beyond.
                                if (num3 == num1 && dropPosition < getCount() - 1) {
                                    height = spacerItemHeight;
                                    visibility = View.VISIBLE;
                                } else {
                                    visibility = View.VISIBLE;
                                }
                            }
                            
                            ViewGroup.LayoutParams params = child.getLayoutParams();
                            params.height = height;
                            child.setLayoutParams(params);
                            child.setVisibility(visibility);
                            num3++;
                        }
                    }
                    
                    // Once the finger leaves the zone of the first touch, the bounds relax to the
                    // outer thirds.
                    if (y >= listHeight / 3) {
                        upperScrollBound = listHeight / 3;
                    }
                    
                    if (y <= listHeight * 2 / 3) {
                        lowerScrollBound = listHeight * 2 / 3;
                    }
                    
                    // scroll faster when the finger is close to the list edge
                    if (y > lowerScrollBound) {
                        // With height 900 and lower bound 600, y 700 keeps the default step 4,
                        // while y 800, past the midpoint 750, uses 16; the upper zone mirrors this
                        // with -4 and -16.
                        if (y > (listHeight + lowerScrollBound) / 2) {
                            top = 16;
                        }
                    } else if (y < upperScrollBound) {
                        if (y < upperScrollBound / 2) {
                            top = -16;
                        } else {
                            top = -4;
                        }
                        
                    } else {
                        top = 0;
                    }
                    
                    if (top == 0) {
                        break;
                    }
                    // The row at the vertical middle anchors the scroll; if the middle falls on a
                    // divider, a point 64 pixels past the divider is tried.
                    position = pointToPosition(0, listHeight / 2);
                    if (position == AdapterView.INVALID_POSITION) {
                        position = pointToPosition(0, listHeight / 2 + getDividerHeight() + 64);
                    }
                    
                    View v = getChildAt(position - getFirstVisiblePosition());
                    if (v != null) {
                        int t = v.getTop();
                        // Moving the anchor up by top pixels scrolls the list: row top 400 with
                        // step 16 becomes 384, revealing later rows, while negative steps reveal
                        // earlier ones.
                        setSelectionFromTop(position, t - top);
                    }
                    break;
                default:
                    break;
            }
        } else {
            // Without an active drag the normal list handling runs and its result is returned.
            bTouch = super.onTouchEvent(ev);
        }
        return bTouch;
    }
}
