/*
 * Looks up the five product-row views by id and casts each one into the matching InAppViewHolder
 * field; a missing view or a wrong type throws at once, naming the field. unbind nulls those
 * fields and can run only once, since it clears the stored holder before anything else.
 */
package com.torrara.lifeprofile.features.report.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrara.lifeprofile.R;

public class InAppViewHolder_ViewBinding implements Unbinder {
  private InAppViewHolder target;

  public InAppViewHolder_ViewBinding(InAppViewHolder target, View source) {
    this.target = target;

    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    // The tv_product_made id fills tvProductDesc, matching the holder's annotation.
    target.tvProductDesc = Utils.findRequiredViewAsType(source, R.id.tv_product_made, "field 'tvProductDesc'", TextView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    target.tvProductbuyNow = Utils.findRequiredViewAsType(source, R.id.tv_buy_now_learnmore, "field 'tvProductbuyNow'", TextView.class);
    target.ivProductInApp = Utils.findRequiredViewAsType(source, R.id.iv_inapp, "field 'ivProductInApp'", ImageView.class);
  }

  @Override
  public void unbind() {
    InAppViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line, a repeated call fails the null check above.
    this.target = null;

    target.tvProductName = null;
    target.tvProductDesc = null;
    target.tvProductPrice = null;
    target.tvProductbuyNow = null;
    target.ivProductInApp = null;
  }
}
