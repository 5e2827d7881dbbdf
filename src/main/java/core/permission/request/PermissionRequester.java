/*
 * Turns a runtime permission request into an RxJava Observable that emits one list of results and
 * then completes. request first checks every permission. If all are held, it answers at once.
 * Otherwise it finds or adds a RequestFragment under a fixed tag and parks the emitter there. The
 * fragment asks the platform, and its onRequestPermissionsResult builds the list and completes the
 * stream. The fragment keeps a single pending emitter, so a new request replaces the one waiting.
 */
package core.permission.request;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * Asks for runtime permissions through a fragment without a view, added to the activity for the
 * request, and hands the answers on as one list, in the order asked. Permissions already held are
 * answered at once. Subscribe on the main thread.
 */
public class PermissionRequester {

    /**
     * Using the class name as the fragment tag lets requestFragment find the fragment added
     * earlier instead of adding another.
     */
    private static final String TAG = PermissionRequester.class.getName();

    private final FragmentActivity activity;

    public PermissionRequester(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<List<PermissionResult>> request(String... permissions) {
        return Observable.create(emitter -> {
            // The &= still runs isGranted for every permission after a miss. With no permissions
            // passed, allGranted stays true and an empty list is emitted.
            boolean allGranted = true;
            for (String permission : permissions) {
                allGranted &= isGranted(permission);
            }
            if (allGranted) {
                List<PermissionResult> results = new ArrayList<>();
                // This adds one true result per permission, in the order asked.
                for (String permission : permissions) {
                    results.add(new PermissionResult(true));
                }
                emitter.onNext(results);
                emitter.onComplete();
                return;
            }
            // All permissions are passed on, not just the missing ones, so the answer list lines
            // up with the request.
            requestFragment().ask(permissions, emitter);
        });
    }

    private RequestFragment requestFragment() {
        FragmentManager manager = activity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            // commitNow attaches the fragment before ask runs, so requestPermissions is called on
            // a fragment that is already added.
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /**
     * Holds the pending request and turns the activity's answer into results.
     */
    public static class RequestFragment extends Fragment {

        private static final int REQUEST_CODE = 42;

        /**
         * ask sets this and the answer clears it; a second ask before the answer replaces the
         * waiting emitter.
         */
        private ObservableEmitter<List<PermissionResult>> pending;

        void ask(String[] permissions, ObservableEmitter<List<PermissionResult>> emitter) {
            pending = emitter;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // Answers with another request code, or with nothing pending, are ignored.
            if (requestCode != REQUEST_CODE || pending == null) {
                return;
            }
            List<PermissionResult> results = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                // Results follow the order of permissions. A missing entry in grantResults counts
                // as denied.
                results.add(new PermissionResult(i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED));
            }
            // pending is cleared before emitting, so a request started from inside onNext keeps
            // its own pending emitter.
            ObservableEmitter<List<PermissionResult>> emitter = pending;
            pending = null;
            emitter.onNext(results);
            emitter.onComplete();
        }
    }
}
