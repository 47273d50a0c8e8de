/*
 * Callback through which a Bundle of data is handed to a listener.
 */
package com.nt.bodytemperature.Recycler_adapter;

import android.os.Bundle;

public interface EditTemp {
    void getData(Bundle bundle);
}
