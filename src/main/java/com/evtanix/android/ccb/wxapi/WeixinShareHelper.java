/*
 * Builds share requests from string resources and the launcher icon, and sends them through the
 * SDK object api. The constructor reads the title, message, target URL and app id, builds api with
 * n.a, and passes the app id to api.a only when api.a() is true. Both share methods wrap a media
 * object in a WXMediaMessage with a 100×100 icon thumbnail and send it with api.a(req). The public
 * scene field affects only shareAppExtend, and isAvailable combines two api checks.
 */
package com.evtanix.android.ccb.wxapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evtanix.android.ccb.R;
import com.tencent.mm.sdk.openapi.WXAppExtendObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.openapi.e;
import com.tencent.mm.sdk.openapi.j;
import com.tencent.mm.sdk.openapi.n;
import com.tencent.mm.sdk.platformtools.o;

public class WeixinShareHelper {
  private String tag=WeixinShareHelper.class.getName();
  /**
   * The field is static, so each new helper overwrites the app id seen by all instances.
   */
  private static String appId;
  private e api;
  private String title;
  private String message;
  private String url;
  public int scene=0, timelineScene=1;

  public WeixinShareHelper(Context context) {
    title=context.getString(R.string.weixin_title);
    url=context.getString(R.string.weixin_goto_url);
    message=context.getString(R.string.weixin_message);
    appId=context.getString(R.string.weixin_app_id);
    api=n.a(context, appId);
    if (api.a()) {
      api.a(appId);
    }
  }

  /*分享网页给微信好友*/
  public final void shareWebpage(Context context) {
    WXMediaMessage mediaMessage=new WXMediaMessage();
    // The page title comes from the message resource; the title field is not used here and no
    // description is set.
    mediaMessage.title=message;
    //缩略图采用应用图标
    Bitmap tempBmp=BitmapFactory.decodeResource(context.getResources(), R.drawable.ifund_laucher_icon);
    WXWebpageObject webpageObject=new WXWebpageObject();
    webpageObject.webpageUrl=url;
    mediaMessage.mediaObject=webpageObject;

    // The icon is scaled to exactly 100×100 with filtering, whatever its aspect ratio. The source
    // bitmap is then recycled because only the scaled copy is used afterwards.
    Bitmap bmp=Bitmap.createScaledBitmap(tempBmp, 100, 100, true);
    tempBmp.recycle();
    mediaMessage.thumbData=o.a(bmp);

    j req=new j();
    // The label is the current time in milliseconds followed by a fixed suffix, for example
    // 1234sendMessageToFriend.
    req.a=String.valueOf(System.currentTimeMillis())+"sendMessageToFriend";
    req.b=mediaMessage;
    // This method ignores scene and always sets c_2 to 1.
    req.c_2=1;
    api.a(req);
  }

  /*判断微信客户端是否可用*/
  public final boolean isAvailable() {
    // Returns true only when both api.a() and api.b() return true.
    if (api.a()&&api.b()) {
      return true;
    } else {
      return false;
    }
  }

  /*分享应用间数据给微信好友*/
  public final void shareAppExtend(Context context) {
    WXAppExtendObject appExtendObject=new WXAppExtendObject();
    appExtendObject.extInfo="app:";//设置扩展信息
    WXMediaMessage mediaMessage = new WXMediaMessage();
    mediaMessage.description=message;
    mediaMessage.title=title;
    //缩略图采用应用图标
    Bitmap tempBmp=BitmapFactory.decodeResource(context.getResources(), R.drawable.ifund_laucher_icon);
    Bitmap bmp=Bitmap.createScaledBitmap(tempBmp, 100, 100, true);
    tempBmp.recycle();
    mediaMessage.thumbData=o.a(bmp);
    mediaMessage.mediaObject=appExtendObject;
    j req=new j();
    req.a=String.valueOf(System.currentTimeMillis())+"shareAppExtend";
    req.b=mediaMessage;
    // A scene of 0 gives c_2 = 0, and any other value, such as 1 or 5, gives c_2 = 1.
    if (scene==0) {
      req.c_2=0;
    } else {
      req.c_2=1;
    }
    api.a(req);
  }
}
