/*
 * Holds a service's integer state, a started flag, and a callback object that is held only weakly.
 */
package app.reminder.ui;

import java.lang.ref.WeakReference;

public final class ServiceRecord {

    public final WeakReference callbackRef;

    public int state;

    public boolean started;

    public ServiceRecord(int serviceState, ConnectionOwner callbacks) {
        callbackRef = new WeakReference(callbacks);
        state = serviceState;
    }
}
