/*
 * Has one no-argument method, so a lambda can serve as the selector action.
 */
package com.bramerel.map.mapxusmap;

public interface SelectorCallback {
  void onSelectorAction();
}
