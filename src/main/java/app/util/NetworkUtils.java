package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.torrara.lifeprofile.R;

/**
 * Connectivity checks. The callers ask the same question under several names; the forms with a
 * boolean tell the user, when it is true, that there is no connection.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * @return true when the active network is connected; false for a null context
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager or no active network both count as offline.
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * Like {@link #isNetworkAvailable(Context)}; when offline and showAlert is set, the "no internet"
     * message is shown.
     */
    public static boolean isNetworkAvailable(Context context, boolean showAlert) {
        boolean available = isNetworkAvailable(context);
        // The message appears only when offline and asked for; a null context returns false with
        // no message.
        if (!available && showAlert && context != null) {
            Toast.makeText(context, R.string.internet_error_message, Toast.LENGTH_SHORT).show();
        }
        return available;
    }

    /**
     * The methods below are aliases with no behaviour of their own.
     */
    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isConnected(Context context, boolean showAlert) {
        return isNetworkAvailable(context, showAlert);
    }

    public static boolean checkNetwork(Context context, boolean showAlert) {
        return isNetworkAvailable(context, showAlert);
    }

    /**
     * Despite its name, this shows the message only when showAlert is true.
     */
    public static boolean checkNetworkWithAlert(Context context, boolean showAlert) {
        return isNetworkAvailable(context, showAlert);
    }

    public static boolean checkNetworkConnection(Context context, boolean showAlert) {
        return isNetworkAvailable(context, showAlert);
    }

    public static boolean checkConnection(Context context, boolean showAlert) {
        return isNetworkAvailable(context, showAlert);
    }
}
