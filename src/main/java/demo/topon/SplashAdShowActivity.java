/*
 * Full-screen activity that hosts a splash ad, with itself as the ad's listener. onCreate inflates
 * the layout and creates an ATSplashAd bound to the ad container. When the ad shows, a five-second
 * countdown drives the skip label. The countdown's end, a tap on skip, the ad's dismissal and a
 * no-ad error all lead to jumpToMainActivity, which closes the activity once. onDestroy releases
 * the ad.
 */
package demo.topon;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.network.toutiao.TTATRequestInfo;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.tlgq.hr.R;

import demo.gameString;

public class SplashAdShowActivity extends Activity implements ATSplashAdListener {
    ATSplashAd splashAd;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_ad_show);

        FrameLayout adContainer = findViewById(R.id.splash_ad_container);
        //load ad

        TTATRequestInfo mTTATRequestInfo = new TTATRequestInfo("YOUR_APP_ID", "YOUR_SLOT_ID", true);
        mTTATRequestInfo.setAdSourceId("YOUR_AD_SOURCE_ID");

        // Creating the ad with the container and this activity as listener is the only ad setup
        // here; results arrive through the callbacks below.
        splashAd = new ATSplashAd(this, adContainer,gameString.topon_splash_ad, mTTATRequestInfo, this);
    }

    @Override
    public void onAdLoaded() {
        Log.i("####__[SplashAd]____###", "onAdLoaded---------");
    }

    @Override
    public void onNoAdError(AdError adError) {
        // A missing ad sends the user on at once instead of waiting for a countdown.
        Log.i("####__[SplashAd]____###", "onNoAdError---------:" + adError.printStackTrace());
        jumpToMainActivity();
    }

    @Override
    public void onAdShow(ATAdInfo atAdInfo) {
        Log.i("####__[SplashAd]____###", "onAdShow:\n" + atAdInfo.toString());
        // The countdown starts only once the ad is visible, not when it loads.
        skipViewSetting();
    }

    /**
     * Read and set only in jumpToMainActivity.
     */
    boolean hasHandleJump = false;

    private void skipViewSetting() {
        final TextView skipView = findViewById(R.id.splash_ad_skip);
        // 5000 ms total with a 1000 ms step, so the label counts down by integer division: at 4999
        // ms it shows 4. A skip does not cancel the timer, and its later onFinish returns at the
        // hasHandleJump guard.
        CountDownTimer countDownTimer = new CountDownTimer(5 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                skipView.setText(millisUntilFinished / 1000 + " | 跳过");
            }

            @Override
            public void onFinish() {
                jumpToMainActivity();
            }
        };

        countDownTimer.start();

        //show skip view
        skipView.setVisibility(View.VISIBLE);
        //click and jump
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                jumpToMainActivity();
            }
        });
    }

    @Override
    public void onAdClick(ATAdInfo atAdInfo) {
        Log.i("####__[SplashAd]____###", "onAdClick:\n" + atAdInfo.toString());
    }

    @Override
    public void onAdDismiss(ATAdInfo atAdInfo) {
        Log.i("####__[SplashAd]____###", "onAdDismiss:\n" + atAdInfo.toString());
        jumpToMainActivity();
    }

    @Override
    public void onAdTick(long l) {
        Log.i("####__[SplashAd]____###", "onAdTick---------：" + l);

    }

    /**
     * Timeout, skip, dismiss and no-ad can each call this. hasHandleJump makes finish() run only
     * once, and resetShowSplashAd only on that call.
     */
    public void jumpToMainActivity() {
        if (hasHandleJump) {
            return;
        }
        hasHandleJump = true;
        AdManager.resetShowSplashAd();
        finish();
        Log.i("####__[SplashAd]____###", "jumpToMainActivity");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (splashAd != null) {
            // Releases the ad however the activity was closed.
            splashAd.onDestory();
        }
    }
}
