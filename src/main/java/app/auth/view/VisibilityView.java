/*
 * Screen contract whose one call shows or hides a view as the flag says.
 */
package app.auth.view;

import yml.com.baselibrary.base.BaseView;

public interface VisibilityView extends BaseView {

    void setVisibility(boolean shouldVisible);
}
