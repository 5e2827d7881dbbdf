/*
 * Shows a list of organizations, one row per entry. Each row is built from item_org_product_check
 * and bound through a holder that also gets the click listener. Rows are recycled: a new view
 * stores its holder as its tag, and a reused view's holder is read back from that tag.
 */
package app.whitelabel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.ui.listener.OrganizationClickListener;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.features.whitelabel.viewholder.WhiteLabelCheckedProductHolder;
import com.torrara.lifeprofile.network.response.whitelabel.Organization;

import java.util.ArrayList;

public class OrganizationAdapter extends BaseAdapter {

    private ArrayList<Organization> organizations = null;
    private Context context = null;
    private OrganizationClickListener listener;

    public OrganizationAdapter(Context context, OrganizationClickListener listener, ArrayList<Organization> organizations) {
        this.context = context;
        this.listener = listener;
        this.organizations = organizations;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, which is why getView can index the list without its own
        // null check.
        return (organizations != null) ? organizations.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return (organizations != null) ? organizations.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids follow positions rather than particular
        // organizations when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        WhiteLabelCheckedProductHolder holder;
        if (view != null) {
            holder = (WhiteLabelCheckedProductHolder) view.getTag();
        } else {
            view = View.inflate(context, R.layout.item_org_product_check, null);
            holder = new WhiteLabelCheckedProductHolder(view, listener);
            view.setTag(holder);
        }
        holder.bindData(organizations.get(position));
        return view;
    }
}
