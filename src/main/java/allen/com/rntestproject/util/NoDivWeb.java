package allen.com.rntestproject.util;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Keeps followed links inside the web view and runs the given script when a page finishes,
 * so the elements it lists are hidden.
 */
public class NoDivWeb extends WebViewClient {
    private WebView webView;
    private String js;

    public NoDivWeb(Context context, WebView webView, String js) {
        this.webView = webView;
        this.js = js;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the link here and returning true keeps it in this view instead of handing it
        // elsewhere.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Runs the script on the view given at construction, not on the one passed in, so that
        // view must be the one showing the page.
        webView.loadUrl(js);
    }
}
