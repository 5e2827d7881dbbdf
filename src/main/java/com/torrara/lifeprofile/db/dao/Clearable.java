/*
 * Declares one clear operation that takes no arguments and returns nothing.
 */
package com.torrara.lifeprofile.db.dao;

public interface Clearable {
  void clear();
}
