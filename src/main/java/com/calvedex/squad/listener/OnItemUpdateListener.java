/*
 * Callback reporting an updated object together with an int type tag.
 */
package com.calvedex.squad.listener;

public interface OnItemUpdateListener {
    void onItemUpdate(Object object, int type);
}
