package com.torrara.lifeprofile.support;

/**
 * Marks the kinds of item one dashboard list holds (products and the invite panel).
 */
public interface MarkerInterface {
}
