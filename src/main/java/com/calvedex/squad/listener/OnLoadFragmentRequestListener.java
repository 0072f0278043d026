/*
 * Callback asking the host to show a fragment with a tag and arguments.
 */
package com.calvedex.squad.listener;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public interface OnLoadFragmentRequestListener {
    void onLoadFragmentRequest(Fragment fragment, String tag, Bundle bundle);
}
