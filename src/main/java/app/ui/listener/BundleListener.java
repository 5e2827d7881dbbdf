/*
 * Callback handing a received Android Bundle of extras to its implementer.
 */
package app.ui.listener;

import android.os.Bundle;

public interface BundleListener {
    void onBundleReceived(Bundle extras);
}
