package com.torrara.lifeprofile.network.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's request options type: GlideRequests keeps every default option it stores as one.
 */
public final class GlideOptions extends RequestOptions {
}
