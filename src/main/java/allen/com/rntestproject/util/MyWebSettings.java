package allen.com.rntestproject.util;

import com.tencent.smtt.sdk.WebView;

/**
 * Settings that the app's web view needs beside the ones the activity sets itself.
 */
public class MyWebSettings {
    /**
     * Only switches JavaScript on; any other setting keeps whatever value the view already had.
     */
    public static void GetSetting(WebView webView) {
        // The clutter-hiding script needs JavaScript.
        webView.getSettings().setJavaScriptEnabled(true);
    }
}
