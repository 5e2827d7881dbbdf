/*
 * Shows a list of InAppMedia as ViewPager pages, each inflated from one layout and bound by a new
 * InAppItemSlidingImageViewHolder. The placeholder drawable and full-screen flag are set once in
 * the constructor and shared by every page's holder. The page View is its own key, so
 * isViewFromObject compares by identity and destroyItem removes that view.
 */
package app.report.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.features.report.viewholder.InAppItemSlidingImageViewHolder;
import com.torrara.lifeprofile.network.response.snp.InAppMedia;

import java.util.List;

/**
 * This is a pager adapter for image view pager.
 */
public class InAppImagePagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    private final boolean showFullScreen;
    private final Drawable placeholder;
    private final LayoutInflater inflater;
    private List<InAppMedia> media;

    /**
     * Public constructor.
     *
     * @param ctx            Context.
     * @param media          List of InAppMedia.
     * @param showFullScreen if true show full screen view.
     */
    public InAppImagePagerAdapter(Context ctx, List<InAppMedia> media, boolean showFullScreen) {
        this.media = media;
        this.showFullScreen = showFullScreen;
        // Loaded once here rather than per page, so all pages receive the same Drawable instance.
        placeholder = androidx.core.content.ContextCompat.getDrawable(ctx, R.drawable.bg_place_holder_img);
        inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final View view = inflater.inflate(R.layout.item_in_app_multi_media_pager, container, false);
        // The holder is not kept; binding happens once, when the page is created.
        new InAppItemSlidingImageViewHolder(view, placeholder, showFullScreen).bind(media.get(position));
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
        return media.size();
    }
}
