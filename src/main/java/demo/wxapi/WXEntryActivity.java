/*
 * onCreate passes the intent that started it to a WeChat API built with WX_APP_ID, which calls
 * onReq or onResp here, and then the activity finishes. Only a successful SendAuth response has an
 * effect: its code goes to WxRegApi.loginCallBack. Requests, errors and other responses are
 * dropped.
 */
package demo.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import demo.gameString;

/**
 * WeChat answers here (through the manifest's alias com.tlgq.hr.wxapi.WXEntryActivity).
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, gameString.WX_APP_ID).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            // loginCallBack must be set before WeChat answers, or this throws
            // NullPointerException.
            WxRegApi.loginCallBack.func(((SendAuth.Resp) baseResp).code);
        }
    }
}
