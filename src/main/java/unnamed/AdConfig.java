package unnamed;

/**
 * Ad network ids of the app.
 */
public class AdConfig {
	public static final String startAppId = "YOUR_STARTAPP_ID";
}
