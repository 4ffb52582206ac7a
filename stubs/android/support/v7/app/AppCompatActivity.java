// Stand-in for the support library's AppCompatActivity, which no registry here serves: it hands
// on to the framework's Activity and its action bar.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {

    public ActionBar getSupportActionBar() {
        // Never null here, unlike AppCompat's.
        return new ActionBar(getActionBar());
    }

    public boolean supportRequestWindowFeature(int featureId) {
        return requestWindowFeature(featureId);
    }
}
