/*
 * Shows one web page in a full-screen web view and hides parts of it with injected script.
 * onCreate sets up the window, builds the js string and then calls InitView. InitView configures
 * the view, hands js to a NoDivWeb client and loads url, so setJs has to run first or the client
 * gets an empty script. The back key walks the page history, and with no history left two presses
 * within 2000 ms end the process. firstTime carries the time of the last press between key events.
 */
package allen.com.rntestproject.main;

import allen.com.rntestproject.R;
import allen.com.rntestproject.util.MyWebSettings;
import allen.com.rntestproject.util.NoDivWeb;
import allen.com.rntestproject.util.ProgressWebView;

import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;

import java.util.ArrayList;

public class AppMainActivity extends AppCompatActivity {
private ProgressWebView webView;
private WebSettings settings;
private String type = "";
/**
 * The only address loaded when the activity starts.
 */
private String url="http://m.tooopen.com/img/89.aspx";
/**
 * Starts empty and grows by concatenation in setJs, so each call appends another full copy;
 * onCreate calls it once.
 */
private String js="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // STATE_HIDDEN keeps the keyboard closed when the screen opens, and ADJUST_RESIZE shrinks
        // the layout instead of covering the page when the keyboard appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setJs();
        InitView();


    }

    // Builds the script that hides the site's header, ad and iframe elements
    private void setJs() {
        // Each fragment first checks that the element exists, so a page without it skips that step
        // and does not throw. The trailing void(0) makes the script return undefined, so the page
        // is not replaced by the result. Only the first element of each class is hidden.
        js += "javascript:if (document.getElementsByClassName('sear iconfont')[0]){document.getElementsByClassName('sear iconfont')[0].style.display ='none';}void(0);";
        js += "javascript:if (document.getElementsByClassName('back')[0]){document.getElementsByClassName('back')[0].style.display ='none';}void(0);";
        js += "javascript:if (document.getElementsByClassName('list-top-tit c-fix')[0]){document.getElementsByClassName('list-top-tit c-fix')[0].style.display ='none';}void(0);";
        js += "javascript:if (document.getElementsByClassName('ad-list-bot w-com')[0]){document.getElementsByClassName('ad-list-bot w-com')[0].style.display ='none';}void(0);";
        js += "javascript:if (document.getElementsByClassName('det-top-bar c-fix')[0]){document.getElementsByClassName('det-top-bar c-fix')[0].style.display ='none';}void(0);";
        js += "javascript:if (document.getElementsByClassName('det-info')[0]){document.getElementsByClassName('det-info')[0].style.display ='none';}void(0);";
        js += "javascript:if (document.getElementsByClassName('det-key c-fix w-com')[0]){document.getElementsByClassName('det-key c-fix w-com')[0].style.display ='none';}void(0);";
        js += "javascript:if (document.getElementsByClassName('ad-det-mid w-com')[0]){document.getElementsByClassName('ad-det-mid w-com')[0].style.display ='none';}void(0);";
        js += "javascript:if (document.getElementsByClassName('det-imglist c-fix')[0]){document.getElementsByClassName('det-imglist c-fix')[0].style.display ='none';}void(0);";
        js += "javascript:if (document.getElementsByClassName('sc-txt')[0]){document.getElementsByClassName('sc-txt')[0].style.display ='none';}void(0);";
        // Only iframes at index 0 to 4 are covered, so a page with six iframes keeps the sixth one
        // visible.
        js += "javascript:if (document.getElementsByTagName('iframe')[0]){document.getElementsByTagName('iframe')[0].style.display ='none';}void(0);";
        js += "javascript:if (document.getElementsByTagName('iframe')[1]){document.getElementsByTagName('iframe')[1].style.display ='none';}void(0);";
        js += "javascript:if (document.getElementsByTagName('iframe')[2]){document.getElementsByTagName('iframe')[2].style.display ='none';}void(0);";
        js += "javascript:if (document.getElementsByTagName('iframe')[3]){document.getElementsByTagName('iframe')[3].style.display ='none';}void(0);";
        js += "javascript:if (document.getElementsByTagName('iframe')[4]){document.getElementsByTagName('iframe')[4].style.display ='none';}void(0);";
    }
    private void InitView() {
        webView = findViewById(R.id.webView1);
        webView.setDrawingCacheEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.requestFocus();
        webView.setFocusable(true);
        webView.getSettings().setDomStorageEnabled(true);

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 自适应屏幕
         webView.getSettings().setUseWideViewPort(true);
        webView.setDrawingCacheEnabled(true);
        MyWebSettings.GetSetting(webView);
        // Hides the browser kernel's branding label whenever the layout changes
        getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right,
                                       int bottom, int oldLeft, int oldTop, int oldRight,
                                       int oldBottom) {
                // A new list is built on every layout pass and only the first view with the
                // matching text is hidden.
                ArrayList<View> outView = new ArrayList<View>();
                getWindow().getDecorView().findViewsWithText(outView, "QQ浏览器", View.FIND_VIEWS_WITH_TEXT);
                if (outView.size()>0){
                    outView.get(0).setVisibility(View.GONE);
                }
            }
        });

        //去广告

        webView.setWebViewClient(new NoDivWeb(this,webView,js));
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While history exists, back goes one page back and every key press returns false here, so
        // super.onKeyDown is not reached.
        if (webView.canGoBack()) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
               webView.goBack();
            }
            return false;
        } else {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                long secondTime = System.currentTimeMillis();
                // With firstTime at 0 the first press always shows the toast. Example: a press at
                // 5000 ms sets firstTime to 5000; the next press at 6500 ms gives 1500, which is
                // not over 2000, so the process exits.
                if ((secondTime - firstTime) > 2000) {
                    Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    firstTime = secondTime;
                    return true;
                } else {
                   System.exit(0);
                }
            }
        }

        // Reached for other keys and non-down actions when there is no history.
        return super.onKeyDown(keyCode, event);
    }

    private long firstTime = 0;

/**
 * Only the positive button acts; it finishes the activity and then ends the process, and any other
 * button is ignored.
 */
DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        switch (whichButton) {
            case DialogInterface.BUTTON_POSITIVE:
                AppMainActivity.this.finish();
                System.exit(0);
                android.os.Process.killProcess(android.os.Process.myPid());
                break;

            default:
                break;
        }
    }
};
}
