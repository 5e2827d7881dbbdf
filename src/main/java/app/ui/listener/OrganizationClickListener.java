/*
 * Callback for a tapped organization, passing the tapped view and whether the organization is
 * custom.
 */
package app.ui.listener;

import android.view.View;

import com.torrara.lifeprofile.network.response.whitelabel.Organization;

public interface OrganizationClickListener {
    void onOrganizationClick(View view, Organization organization, boolean isCustom);
}
