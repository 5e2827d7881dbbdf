package app.report.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.l_2;
import androidx.fragment.app.p;

import com.torrara.lifeprofile.features.report.fragment.InAppSlidingMediaItemFragment;
import com.torrara.lifeprofile.network.response.snp.InAppMedia;

import java.util.List;

/**
 * This is a pager adapter for the in app media view pager.
 */
public class InAppMediaFragmentAdapter extends p {

    private final boolean showFullScreen;
    private List<InAppMedia> mediaItems;

    /**
     * Public constructor.
     *
     * @param fm             FragmentManager.
     * @param mediaItems     List of InAppMediaItems.
     * @param showFullScreen if true show full screen view.
     */
    public InAppMediaFragmentAdapter(l_2 fm, List<InAppMedia> mediaItems, boolean showFullScreen) {
        // mediaItems is kept by reference, so later changes to the list change the page count.
        super(fm);
        this.mediaItems = mediaItems;
        this.showFullScreen = showFullScreen;
    }


    @Override
    public Fragment s(int position) {
        // Positions past the end of the list return null instead of throwing.
        if (mediaItems.size() > position) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("inAppMediaItem", mediaItems.get(position));
            bundle.putBoolean("inAppMediaShowFullScreen", showFullScreen);
            return InAppSlidingMediaItemFragment.newInstance(bundle);
        }
        return null;
    }

    @Override
    public long t(int position) {
        return super.t(position);
    }

    @Override
    public int d() {
        return mediaItems.size();
    }

    @Override
    public int e(Object object) {
        // -2 is POSITION_NONE: items are recreated on every data change
        return -2;
    }
}
