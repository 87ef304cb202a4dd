package demo;

public class gameString {
    public static final String topon_rewardVideoId = "YOUR_REWARD_VIDEO_ID";
    public static final String topon_windowADId = "YOUR_WINDOW_AD_ID";
    public static final String topon_splash_ad = "YOUR_SPLASH_AD_ID";
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String fixed_channel = "YOUR_CHANNEL";
    // The upload server's base address; a run or test points it at its own server.
    public static String upload_url = "http://localhost:8080/";
}
