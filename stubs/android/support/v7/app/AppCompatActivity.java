package android.support.v7.app;

import android.app.Activity;

/**
 * Stand-in for the support library's AppCompatActivity, which Maven Central does not serve. The
 * two screens call only what android.app.Activity already has, so it adds nothing.
 */
public class AppCompatActivity extends Activity {
}
