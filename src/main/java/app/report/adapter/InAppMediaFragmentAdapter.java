package app.report.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.torrara.lifeprofile.features.report.fragment.InAppSlidingMediaItemFragment;
import com.torrara.lifeprofile.network.response.snp.InAppMedia;

import java.util.List;

/**
 * This is a pager adapter for the in app media view pager.
 */
public class InAppMediaFragmentAdapter extends FragmentPagerAdapter {

    private final boolean showFullScreen;
    private List<InAppMedia> mediaItems;

    /**
     * Public constructor.
     *
     * @param fm             FragmentManager.
     * @param mediaItems     List of InAppMediaItems.
     * @param showFullScreen if true show full screen view.
     */
    public InAppMediaFragmentAdapter(FragmentManager fm, List<InAppMedia> mediaItems, boolean showFullScreen) {
        // mediaItems is kept by reference, so later changes to the list change the page count.
        super(fm);
        this.mediaItems = mediaItems;
        this.showFullScreen = showFullScreen;
    }


    @Override
    public Fragment getItem(int position) {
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
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getCount() {
        return mediaItems.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is POSITION_NONE: items are recreated on every data change
        return -2;
    }
}
