/*
 * Pages through a list of InApp items in a ViewPager. Each page inflates one item layout and binds
 * it with a new InAppDetailsViewHolder that receives the shared callback. The page's View itself
 * is the key object returned from instantiateItem, so isViewFromObject compares by identity and
 * destroyItem casts the key back to View to remove it.
 */
package app.report.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import app.listener.IndexedCallback;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.features.report.viewholder.InAppDetailsViewHolder;

import java.util.List;

/**
 * This is a pager adapter for in app details view pager.
 */
public class InAppDetailsPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    private final LayoutInflater inflater;
    private final List<com.torrara.lifeprofile.network.response.snp.InApp> inApps;
    private IndexedCallback<com.torrara.lifeprofile.network.response.snp.InApp> listener;

    /**
     * Public constructor.
     *
     * @param fm       FragmentManager.
     * @param ctx      Context.
     * @param inApp    List of InApp.
     * @param listener callback passed to each item.
     */
    public InAppDetailsPagerAdapter(FragmentManager fm, Context ctx, List<com.torrara.lifeprofile.network.response.snp.InApp> inApp, IndexedCallback<com.torrara.lifeprofile.network.response.snp.InApp> listener) {
        this.listener = listener;
        inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inApps = inApp;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated unattached so the explicit addView below is the only add; attaching here too
        // would give the view a parent before addView.
        final View view = inflater.inflate(R.layout.layout_in_app_item, container, false);
        new InAppDetailsViewHolder(view, listener).bind(inApps.get(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return (arg0 == arg1);
    }

    @Override
    public int getCount() {
        // Page count follows the list passed in, so that list must not be null.
        return inApps.size();
    }
}
