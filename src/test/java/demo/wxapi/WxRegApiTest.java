/*
 * Tests WxRegApi's login, share and thumbnail compression. Without WeChat, login only messages the
 * game. A package named com.tencent.mm is then installed, carrying the signature the SDK expects.
 * With it, login and share start activities whose extras decode back into requests. An answer sent
 * through MMessageActV2 reaches WXEntryActivity and hands its code to the login callback.
 */
package demo.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tlgq.hr.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * NATIVE graphics makes Bitmap creation and compression run real code, so the thumbnail test
 * measures real sizes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WxRegApiTest {
    private final List<String> codes = new ArrayList<>();

    @Before
    public void forgetEarlierGame() {
        // Clearing the static instance makes getInstance build one from this test's game instead
        // of reusing one made in an earlier test.
        ReflectionHelpers.setStaticField(WxRegApi.class, "wxRegApi", null);
        // loginCallBack is static and is checked below, so it must start null.
        WxRegApi.loginCallBack = null;
    }

    @Test
    public void loginWithoutWeChatTellsTheGame() {
        UnityPlayerActivity game = Robolectric.setupActivity(UnityPlayerActivity.class);
        WxRegApi.getInstance(game).wxLogin(codes::add);
        // With no WeChat package installed, login only sends the install prompt to the game
        // through PlatformManager.logToLaya.
        assertEquals("PlatformManager.logToLaya(\"请先安装微信!\")", ShadowLog.getLogsForTag("UnityPlayer").get(0).msg);
        // No callback is stored, so nothing waits for an answer.
        assertNull(WxRegApi.loginCallBack);
    }

    @Test
    public void loginAndShareReachWeChatAndItsAnswerGivesTheCode() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // The SDK compares the installed package's signature with WX_APP_SIGNATURE, so the package
        // carries exactly that value to count as installed.
        weChat.signatures = new Signature[]{new Signature((String) ReflectionHelpers.getStaticField(
                Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm"), "WX_APP_SIGNATURE"))};
        UnityPlayerActivity game = Robolectric.setupActivity(UnityPlayerActivity.class);
        shadowOf(game.getPackageManager()).installPackage(weChat);
        // Drops the splash started by the game's onCreate, so the next started activity is the one
        // sent to WeChat.
        shadowOf(game).getNextStartedActivity();

        WxRegApi.getInstance(game).wxLogin(codes::add);
        Intent request = shadowOf(game).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());
        // The extras decode back into a SendAuth.Req, whose scope must be snsapi_userinfo.
        assertEquals("snsapi_userinfo", new SendAuth.Req(request.getExtras()).scope);

        // Builds WeChat's answer: the response goes into a bundle addressed to this app, together
        // with the token extra the receiving side expects.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "auth-code";
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.targetPkgName = game.getPackageName();
        answer.bundle = new Bundle();
        resp.toBundle(answer.bundle);
        answer.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // The wrapper reports com.tencent.mm as its package so the intent appears to come from
        // WeChat; Robolectric records the activity it starts.
        MMessageActV2.send(new ContextWrapper(game) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, answer);
        Intent delivered = shadowOf(game).getNextStartedActivity();
        // The intent resolves to the manifest alias, and that alias must target WXEntryActivity.
        assertEquals(WXEntryActivity.class.getName(), game.getPackageManager().resolveActivity(delivered, 0).activityInfo.targetActivity);
        // Building the activity runs onCreate, which gives the answer to onResp and the code to
        // the callback passed to wxLogin.
        Robolectric.buildActivity(WXEntryActivity.class, delivered).setup();
        assertEquals(List.of("auth-code"), codes);

        WxRegApi.getInstance(game).wxShare("user7");
        SendMessageToWX.Req share = new SendMessageToWX.Req(shadowOf(game).getNextStartedActivity().getExtras());
        // The shared page's address carries the given code and the fixed channel as query
        // parameters.
        assertTrue(((WXWebpageObject) share.message.mediaObject).webpageUrl.contains("code=user7&channel=YOUR_CHANNEL"));
        assertTrue(share.message.thumbData.length > 0);
    }

    @Test
    public void thumbnailOfABigNoisyBitmapFitsWeChatsLimit() {
        Random random = new Random(1);
        // 800×800 random pixels compress poorly, which is the hard case for a small thumbnail;
        // seed 1 makes the bitmap the same on every run.
        Bitmap bitmap = Bitmap.createBitmap(random.ints(800 * 800).toArray(), 800, 800, Bitmap.Config.ARGB_8888);
        // 32768 bytes is 32 KiB, the bound this test holds comBitmapOption's output to.
        assertTrue(WxRegApi.comBitmapOption(bitmap).length <= 32768);
    }
}
