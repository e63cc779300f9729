package unnamed;

import android.app.ActionBar;
import android.app.Activity;

/**
 * Base activity of the app's screens.
 */
public class CompatActivity extends Activity {
	/**
	 * The action bar of this activity's window.
	 */
	public ActionBar getCompatActionBar() {
		return getActionBar();
	}
}
