/*
 * Stand-in for the Android support library's AppCompatActivity, which no reachable registry serves.
 * The app calls only members that android.app.Activity already has.
 */
package android.support.v7.app;

import android.app.Activity;

/**
 * Empty here, so none of the library's AppCompat additions, such as getSupportActionBar, exist.
 */
public class AppCompatActivity extends Activity {
}
