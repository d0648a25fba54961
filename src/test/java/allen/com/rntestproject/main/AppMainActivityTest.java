/*
 * Robolectric tests that build the main activity and drive its X5 web view through the platform
 * WebView behind it, firing the chrome and web client callbacks through the Robolectric shadow.
 * setUp builds a fresh activity for every test, so recorded state such as the last loaded URL
 * reflects only that test's calls. The tests cover the start page and settings, the progress bar,
 * link handling with the page-finished script, hiding a labelled view on layout, and the back key.
 */
package allen.com.rntestproject.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import allen.com.rntestproject.R;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebChromeClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppMainActivityTest {
    private AppMainActivity activity;
    private com.tencent.smtt.sdk.WebView x5;
    private WebView inner;
    private ShadowWebView shadow;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppMainActivity.class).setup().get();
        x5 = activity.findViewById(R.id.webView1);
        // The cast requires the X5 view to be backed by a platform WebView; the shadow records
        // loads and the clients set on that inner view.
        inner = (WebView) x5.getView();
        shadow = shadowOf(inner);
    }

    @Test
    public void startLoadsTheUrlWithItsSettings() {
        assertEquals("http://m.tooopen.com/img/89.aspx", shadow.getLastLoadedUrl());
        assertTrue(x5.getSettings().getDomStorageEnabled());
        assertTrue(x5.getSettings().getUseWideViewPort());
    }

    @Test
    public void progressBarFollowsTheLoadAndIsGoneAt100() {
        ProgressBar bar = find(x5, ProgressBar.class);
        // Calling the shadow's chrome client directly plays the engine reporting progress: 40 must
        // show the bar at 40, and 100 must hide it.
        shadow.getWebChromeClient().onProgressChanged(inner, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        shadow.getWebChromeClient().onProgressChanged(inner, 100);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void callersChromeClientStillGetsProgress() {
        final int[] seen = {0};
        // Setting a client after setup must not cut the bar's wrapper out of the chain, so 70 has
        // to reach this client unchanged.
        x5.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(com.tencent.smtt.sdk.WebView view, int newProgress) {
                seen[0] = newProgress;
            }
        });
        shadow.getWebChromeClient().onProgressChanged(inner, 70);
        assertEquals(70, seen[0]);
    }

    @Test
    public void linksStayInTheViewAndTheScriptRunsWhenAPageFinishes() {
        assertTrue(x5.getSettings().getJavaScriptEnabled());
        // The script is read by reflection from a field named js on the activity, so renaming that
        // field breaks this test.
        String js = ReflectionHelpers.getField(activity, "js");
        // A followed link is loaded in the view itself and so becomes the last loaded URL, until
        // onPageFinished loads the script after it.
        shadow.getWebViewClient().shouldOverrideUrlLoading(inner, "http://m.tooopen.com/img/90.aspx");
        assertEquals("http://m.tooopen.com/img/90.aspx", shadow.getLastLoadedUrl());
        shadow.getWebViewClient().onPageFinished(inner, "http://m.tooopen.com/img/90.aspx");
        assertEquals(js, shadow.getLastLoadedUrl());
    }

    @Test
    public void brandingLabelIsHiddenOnALayoutPass() {
        TextView label = new TextView(activity);
        label.setText("QQ浏览器");
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(label);
        // Idling the main looper runs the pending layout pass in which the activity is expected to
        // hide a view showing this label.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, label.getVisibility());
    }

    @Test
    public void backWithHistoryGoesBackInTheWebView() {
        // With history reported, back must call goBack once and leave the activity running.
        shadow.setCanGoBack(true);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void firstBackWithoutHistoryShowsTheExitToast() {
        // With no history, the first back press is consumed and shows the exit toast instead of
        // finishing.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Depth-first search that returns the first view of the type, the root included, or null when
     * there is none.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
