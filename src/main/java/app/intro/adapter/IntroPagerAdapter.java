/*
 * Supplies the pages of an intro walk-through to a ViewPager. The page count comes from a string
 * array resource. Each page is inflated from one layout and filled with two drawables looked up by
 * name, plus the text at the same index. instantiateItem adds the page view to the container and
 * returns that view as the page key, which isViewFromObject matches by identity; destroyItem
 * removes it again.
 */
package app.intro.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.support.CustomTextView;

public class IntroPagerAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater inflater;
    private String[] texts;

    public IntroPagerAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        texts = context.getResources().getStringArray(R.array.walk_through_texts);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison is enough because instantiateItem returns the inflated view itself
        // as the page object.
        return view == object;
    }

    @Override
    public int getCount() {
        // Only the text array sets the page count, while the image names are built from the same
        // positions, so both resources must cover the same pages.
        return texts.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.item_intro_pager, container, false);
        ImageView iv_page_number = view.findViewById(R.id.iv_page_number);
        ImageView iv_page_content = view.findViewById(R.id.iv_page_content);
        CustomTextView tv_page_content = view.findViewById(R.id.tv_page_content);
        Resources resources = context.getResources();
        // Drawables are looked up by name: a fixed prefix followed by the 1-based page number
        iv_page_content.setImageResource(resources.getIdentifier(context.getString(R.string.ic_content_page) + (position + 1),
                context.getString(R.string.drawable), context.getPackageName()));
        // The page-number image uses a second prefix with the same 1-based suffix, so position 2
        // looks up that prefix followed by 3.
        iv_page_number.setImageResource(context.getResources().getIdentifier(context.getString(R.string.ic_num_page) + (position + 1),
                context.getString(R.string.drawable), context.getPackageName()));
        tv_page_content.setText(texts[position]);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        // Removal only happens when the page object is a RelativeLayout; any other object is left
        // in the container.
        if (view instanceof RelativeLayout) {
            container.removeView((RelativeLayout) view);
        }
    }
}
