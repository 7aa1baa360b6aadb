/*
 * Wraps one java.beans.PropertyChangeSupport shared by the whole app; each listener receives
 * changes for every property name and must filter by getPropertyName.
 */
package com.sellarel.cloud.base.other;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Arrays;

/**
 * App-wide named notifications. A change is fired even when both values are null, and a listener
 * is held once however often it is added.
 */
public class PropertyCenter {

    private static final PropertyCenter instance = new PropertyCenter();

    private final PropertyChangeSupport support = new PropertyChangeSupport(this);

    public static PropertyCenter getInstance() {
        return instance;
    }

    public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
        // The contains check, made under the lock, keeps a listener that is added twice from being
        // called twice per change.
        if (!Arrays.asList(support.getPropertyChangeListeners()).contains(listener)) {
            support.addPropertyChangeListener(listener);
        }
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        support.removePropertyChangeListener(listener);
    }

    public void firePropertyChange(String name, Object oldValue, Object newValue) {
        // Equal non-null values are not fired: 3 to 3 sends nothing, while null to null does.
        support.firePropertyChange(name, oldValue, newValue);
    }
}
