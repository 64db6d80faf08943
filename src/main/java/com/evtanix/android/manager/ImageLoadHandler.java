/*
 * Hands each message's obj, cast to Drawable, to the stored callback's imageLoaded, on the looper
 * thread this handler was created on.
 */
package com.evtanix.android.manager;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

final class ImageLoadHandler extends Handler { 
  private final ImageCallback callback;
  
  ImageLoadHandler(ImageCallback imageCallback) {
    super();
    this.callback = imageCallback;
  }
  
    @Override  
    public final void handleMessage(Message message) {  
        callback.imageLoaded((Drawable) message.obj);  
    }
}
