/*
 * Feeds an ExpandableListView from a map of group keys to lists of organisation entries. The
 * constructor copies the map's keys into a list, so group positions follow the map's iteration
 * order at that moment. getGroup resolves a position through that list back into the map. Group
 * rows show the organisation name of their first entry, and child rows show one switch per entry.
 * Clicks on those switches go to the listener.
 */
package core.shared.app.features.profile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.ui.listener.OrganizationClickListener;

import com.torrara.lifeprofile.R;
import com.torrara.lifeprofile.network.response.whitelabel.Organization;

import java.util.ArrayList;
import java.util.Map;

/**
 * The partner organisations of the sharing screen: one group per organisation (keyed "name:id"),
 * one child per product with a switch that shows whether its data is shared. A tap on a switch goes
 * to the listener with the product's organisation entry and the switch's new state.
 */
public final class OrganizationAdapter extends BaseExpandableListAdapter {

    /**
     * Positions index this list; it is fixed at construction.
     */
    private final ArrayList<String> groupKeys;
    private final Map<String, ArrayList<Organization>> organizations;
    private final OrganizationClickListener listener;

    public OrganizationAdapter(Map<String, ArrayList<Organization>> organizations, OrganizationClickListener listener) {
        this.organizations = organizations;
        // The map must keep every key it has here. A key that goes missing makes getGroup return
        // null for its position, and keys added later get no group.
        this.groupKeys = new ArrayList<>(organizations.keySet());
        this.listener = listener;
    }

    @Override
    public int getGroupCount() {
        return groupKeys.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return getGroup(groupPosition).size();
    }

    @Override
    public ArrayList<Organization> getGroup(int groupPosition) {
        return organizations.get(groupKeys.get(groupPosition));
    }

    @Override
    public Organization getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, and child ids repeat across groups, hence hasStableIds returns
        // false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView name = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_org_group, parent, false));
        // The title comes from the first child, so every group's list needs at least one entry; an
        // empty list throws here.
        name.setText(getChild(groupPosition, 0).getOrganizationName());
        return name;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The layout root must be a CompoundButton, and a recycled convertView is cast the same
        // way, as is the TextView for groups.
        CompoundButton productSwitch = (CompoundButton) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_org_product_switch, parent, false));
        Organization organization = getChild(groupPosition, childPosition);
        productSwitch.setText(organization.getProductName());
        // setChecked does not fire the click listener, so restoring the state on a recycled row
        // reports no change.
        productSwitch.setChecked(organization.isShareDataWith3rdParty());
        // Each bind sets a fresh listener for the entry now shown. isChecked read inside the click
        // is the state after the toggle.
        productSwitch.setOnClickListener(view ->
                listener.onOrganizationClick(view, organization, ((CompoundButton) view).isChecked()));
        return productSwitch;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children must be selectable for the list to pass on taps on child rows.
        return true;
    }
}
