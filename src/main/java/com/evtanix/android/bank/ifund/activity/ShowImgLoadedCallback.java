/*
 * Receives a loaded image, lets ShowImgActivity scale its bitmap and shows the result as the
 * background of the activity's view.
 */
package com.evtanix.android.bank.ifund.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.evtanix.android.manager.ImageCallback;

final class ShowImgLoadedCallback
  implements ImageCallback
{
    final ShowImgActivity activity;

    ShowImgLoadedCallback(ShowImgActivity showimgactivity)
    {
      super();
      activity = showimgactivity;
    }

    @Override
    public final void imageLoaded(Drawable drawable)
    {
      // The cast assumes a BitmapDrawable; any other Drawable type throws ClassCastException here.
      Bitmap bitmap = activity.createScaleBitmap(((BitmapDrawable)drawable).getBitmap());
      activity.view.setBackgroundDrawable(new BitmapDrawable(bitmap));
    }
}
