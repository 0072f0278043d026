/*
 * Callbacks for two show/hide toggles, each passing the new Boolean state.
 */
package com.calvedex.squad.listener;

public interface OnToggleButtonListener {
    void onCompleteToggle(Boolean show);

    void onNoMeasureToggle(Boolean show);
}
