/*
 * Handles messages posted for service connections, with kind choosing how owner is read. With kind
 * 0, owner is a ConnectionLock: a message with what 0 moves the ServiceRecord it carries to state
 * 2, but only while that record is still the active or pending one. Any other kind reads owner as
 * a ConnectionSupervisor. There, what 0 unbinds an idle connection and drops it from the
 * connections map, and what 1 reports a connection that got no callback in time. Each change is
 * made while holding the lock's monitor or the connections map. Returning false passes an
 * unhandled message on to the Handler's own handleMessage.
 */
package app.reminder.ui;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import manager.ConnectionLock;
import connection.ComponentKey;
import connection.ConnectionState;
import connection.ConnectionSupervisor;
import connection.Preconditions;

public final class ServiceConnectionHandler implements Handler.Callback {
    /**
     * 0 selects ConnectionLock handling; any other value selects ConnectionSupervisor handling.
     */
    public final int kind;
    public final Object owner;

    public ServiceConnectionHandler(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (kind) {
            case 0:
                // Other what values are left to the Handler itself.
                if (message.what != 0) return false;
                ConnectionLock connectionLock = (ConnectionLock) owner;
                ServiceRecord record = (ServiceRecord) message.obj;
                synchronized (connectionLock.monitor) {
                    // Compared by identity, so a record that was replaced after the message was
                    // posted is ignored.
                    if ((ServiceRecord) connectionLock.activeRecord == record
                            || (ServiceRecord) connectionLock.pendingRecord == record) {
                        connectionLock.transition(record, 2);
                    }
                }
                return true;
            default:
                switch (message.what) {
                    case 0:
                        synchronized (((ConnectionSupervisor) owner).connections) {
                            ComponentKey componentKey = (ComponentKey) message.obj;
                            ConnectionState state =
                                    (ConnectionState) ((ConnectionSupervisor) owner).connections.get(componentKey);
                            // A connection that still has callbacks is kept, and a key with no
                            // entry does nothing.
                            if (state != null && state.callbacks.isEmpty()) {
                                if (state.bound) {
                                    ComponentKey componentKey2 = state.componentKey;
                                    ConnectionSupervisor connectionSupervisor = state.supervisor;
                                    Handler handler = connectionSupervisor.handler;
                                    // Drops any pending timeout message for this key so case 1
                                    // cannot fire after the unbind. Handler matches the object by
                                    // identity, so it must be the key object stored in the state.
                                    handler.removeMessages(1, componentKey2);
                                    ConnectionSupervisor connectionSupervisor2 =
                                            state.supervisor;
                                    connectionSupervisor2.connector.unbindService(
                                            connectionSupervisor2.context, state);
                                    state.bound = false;
                                    // Case 1 only acts on status 3, so a connection marked 2 here
                                    // is never reported as timed out.
                                    state.status = 2;
                                }
                                ((ConnectionSupervisor) owner).connections.remove(componentKey);
                            }
                        }
                        return true;
                    case 1:
                        synchronized (((ConnectionSupervisor) owner).connections) {
                            ComponentKey componentKey = (ComponentKey) message.obj;
                            ConnectionState state =
                                    (ConnectionState) ((ConnectionSupervisor) owner).connections.get(componentKey);
                            // Only status 3 is reported; any other status, or a missing entry,
                            // makes the message a no-op.
                            if (state != null && state.status == 3) {
                                // Built only to put a stack trace in the log entry; it is never
                                // thrown.
                                Exception exception =
                                        new Exception();
                                String obj = String.valueOf(componentKey);
                                StringBuilder sb =
                                        new StringBuilder("Timeout waiting for ServiceConnection callback ");
                                sb.append(obj);
                                Log.e("GmsClientSupervisor", sb.toString(), exception);
                                ComponentName componentName = state.componentName;
                                if (componentName == null) {
                                    componentKey.getClass();
                                    componentName = null;
                                }
                                if (componentName == null) {
                                    // Falls back to the key's package with class "unknown" so the
                                    // disconnect callback still gets a component name.
                                    String str2 = componentKey.packageName;
                                    Preconditions.checkNotNull(str2);
                                    componentName = new ComponentName(str2, "unknown");
                                }
                                // Runs the disconnect callback for the stalled connection.
                                state.onServiceDisconnected(componentName);
                            }
                        }
                        return true;
                    default:
                        return false;
                }
        }
    }
}
