package com.bramerel.map.mapxusmap;

/**
 * Anything that can be shown by a name.
 */
public interface NamedItem {

  /**
   * Get item name
   *
   * @return item name
   */
  String getName();
}
