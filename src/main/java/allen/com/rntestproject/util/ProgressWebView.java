package allen.com.rntestproject.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * X5 web view with a thin progress bar along its top that follows the page's load progress.
 */
public class ProgressWebView extends WebView {
    private ProgressBar progressbar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The height of 3 is in pixels, not dp.
        progressbar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 3));
        addView(progressbar);
        // Installs the wrapper at once, so the bar works even if no caller sets a client.
        setWebChromeClient(new WebChromeClient());
    }

    // The caller's client is wrapped, so the bar keeps following progress whatever client is set.
    @Override
    public void setWebChromeClient(final WebChromeClient client) {
        super.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only exactly 100 hides the bar, without setting its progress; any later value
                // shows it again, e.g. a new load going from 100 back to 10.
                if (newProgress == 100) {
                    progressbar.setVisibility(GONE);
                } else {
                    progressbar.setVisibility(VISIBLE);
                    progressbar.setProgress(newProgress);
                }
                // The client must not be null, or this throws on the first progress event rather
                // than when it is set.
                client.onProgressChanged(view, newProgress);
            }
        });
    }
}
