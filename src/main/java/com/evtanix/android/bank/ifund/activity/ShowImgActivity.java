/*
 * Shows one remote image full-screen on a black window. The URL comes from the launching intent's
 * "imgUrl" extra and is handed to AsyncImageLoader, together with a default icon and a callback
 * bound to this activity. Tapping the image view goes to a close listener. The screen width is
 * cached once in onCreate for createScaleBitmap, and onDestroy releases the bitmap held as the
 * view's background.
 */
package com.evtanix.android.bank.ifund.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import com.evtanix.android.bank.BaseActivity;
import com.evtanix.android.ccb.R;
import com.evtanix.android.manager.AsyncImageLoader;

/**
 * 显示图片
 */
public class ShowImgActivity extends BaseActivity {
    
    View view;
    private String imgUrl;
    private int windowWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        setContentView(R.layout.activity_showimg);
        view = findViewById(R.id.img);
        view.setOnClickListener(new ShowImgCloseClickListener(this));
        windowWidth = getWindowWidth();
        showImg(getIntent());
    }

    private int getWindowWidth() {
        DisplayMetrics dm = new DisplayMetrics();  
        getWindowManager().getDefaultDisplay().getMetrics(dm);  
        return dm.widthPixels;
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(view != null) {
            BitmapDrawable bd = (BitmapDrawable) view.getBackground();
            // The background is cleared before the bitmap is recycled, so the view never draws a
            // recycled bitmap.
            view.setBackgroundResource(0);
            if(bd != null) {
                bd.setCallback(null);
                Bitmap bm = bd.getBitmap();
                if(bm != null && !bm.isRecycled()) {
                    bm.recycle();
                }
                view = null;
            }
        }
    }
    
	public void showImg(Intent intent) {
		if(intent != null) {
		    imgUrl = intent.getStringExtra("imgUrl");
			AsyncImageLoader.loadDrawable(imgUrl, new ShowImgLoadedCallback(this), getResources(), R.drawable.bank_icon_default);
		}
	}
	
    final Bitmap createScaleBitmap(Bitmap bitmap) {
        // A null or zero-width bitmap is returned untouched, which also avoids dividing by zero
        // below.
        if(bitmap == null || bitmap.getWidth() <=0) return bitmap;
        // Scales uniformly to the screen width. With windowWidth 1080 and a 540×800 bitmap, scale
        // is 2.0 and the copy is 1080×1600. A bitmap already 1080 wide is returned as is.
        float scale = windowWidth/ (float)bitmap.getWidth();
        if(scale != 1f) {
            Matrix matrix = new Matrix();  
            matrix.postScale(scale, scale);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),  matrix, false);
        }
       return bitmap;
    }
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
}
