/*
 * Wraps the WeChat open SDK for login and sharing behind a singleton. getInstance keeps only the
 * first context passed, cast to an Activity, and later calls ignore their argument. regToWx must
 * run next, because it creates and registers the api object that wxLogin and wxShare use. wxLogin
 * stores the caller's callback in the public static loginCallBack, which nothing here calls.
 * wxShare sends a web-page link with a PNG thumbnail that comBitmapOption shrinks.
 */
package demo.wxapi;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tlgq.hr.R;

import demo.PlatformManager;
import demo.gameString;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class WxRegApi  {



    private static WxRegApi wxRegApi;
    public static Context contexts;
    private IWXAPI api;
    public static CallBack loginCallBack;
    public static Activity main_activty;

    /**
     * The first context must be an Activity or the cast throws, and wxRegApi is already assigned
     * by then.
     */
    public static WxRegApi getInstance(Context context){
        if (wxRegApi == null){
            wxRegApi = new WxRegApi();
            contexts = context;
            main_activty = (Activity) context;
        }

        return wxRegApi;
    }







    public void regToWx() {
        api = WXAPIFactory.createWXAPI(contexts, gameString.WX_APP_ID);

        // 将应用的appId注册到微信
        api.registerApp(gameString.WX_APP_ID);
    }

    public void wxLogin(CallBack callback) {
        // Without WeChat installed, a message goes through PlatformManager.logToLaya, and the
        // callback is neither stored nor called.
        if (!api.isWXAppInstalled()) {
            Log.d("test","请先安装微信");
            PlatformManager.logToLaya("\"请先安装微信!\"");
            return;
        }
        Log.d("test","_callback_callback");
        loginCallBack = callback;
        // send oauth request
        final SendAuth.Req req = new SendAuth.Req();
        // Requests the user-info scope, and state is a fixed tag that comes back in the reply.
        req.scope = "snsapi_userinfo";
        req.state = "diandi_wx_login";
        api.sendReq(req);
    }

    public void wxShare(String userId) {
        WXWebpageObject webpage = new WXWebpageObject();
        String channels = gameString.fixed_channel;
        // The link carries userId unescaped, and the fixed channel twice, as channel and
        // channelCode.
        webpage.webpageUrl = "http://share.example/shareWeb/download.html?code=" + userId +"&channel="+channels + "&from=wx" + "&channelCode=" + channels;
        WXMediaMessage msg = new WXMediaMessage(webpage);


        msg.title = "送你388元红包!";
        msg.description = "昨日人均分红361.24元，永久每天领取哦，不信来试试!";

        Bitmap bitmap = BitmapFactory.decodeResource(
                main_activty.getResources(), R.drawable.app_icon);
        msg.thumbData = comBitmapOption(bitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // Sends to a chat session.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);

    }

    private String buildTransaction(final String type) {
        // Appends the current millis to the type, for example "webpage" then the clock value, so
        // two shares within the same millisecond get the same id.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * The sample size grows by one on each pass: 2 halves the width and height, 3 divides them by
     * three, and so on.
     */
    public static byte[] comBitmapOption(Bitmap bmp) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // bmpToByteArray recycles bmp here, so the loop decodes from the bytes in output instead.
        byte[] result = bmpToByteArray(bmp, true);
        ByteArrayInputStream is = null;
        int i = 1;
        // decode the original image again with a growing sample size until the PNG fits in 32768 bytes
        while (result.length > 32768) {
            i ++;
            is = new ByteArrayInputStream(output.toByteArray());
            options.inSampleSize = i;
            Bitmap newBitmap = BitmapFactory.decodeStream(is, null, options);
            newBitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
            result = bmpToByteArray(newBitmap, true);
        }
        try {
            output.close();
            if (is != null) {
                is.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * PNG is lossless, so the quality of 100 has no effect. With needRecycle true the bitmap is
     * recycled and must not be used afterward.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Single-method callback that receives a string code.
     */
    public interface CallBack {
        void func(String code);
    }
}
