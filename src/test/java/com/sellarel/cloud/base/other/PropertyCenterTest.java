/*
 * Checks two shared helpers. PropertyCenter delivers a change to each listener once, even if the
 * listener was added twice, and one removal stops it. TemporaryData hands a saved object out once,
 * then drops it.
 */
package com.sellarel.cloud.base.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PropertyCenterTest {

    @Test
    public void firesWithNullValuesOncePerListenerHoweverOftenAdded() {
        List<String> heard = new ArrayList<>();
        // Records only the property name, since the fired values are null.
        PropertyChangeListener listener = event -> heard.add(event.getPropertyName());
        // The main screen adds itself on every start and removes itself once.
        PropertyCenter.getInstance().addPropertyChangeListener(listener);
        PropertyCenter.getInstance().addPropertyChangeListener(listener);
        // Old and new values are both null, and the event is still delivered once despite the
        // double add.
        PropertyCenter.getInstance().firePropertyChange("property_finish_home", null, null);
        assertEquals(1, heard.size());

        // One removal is enough to stop delivery after two adds.
        PropertyCenter.getInstance().removePropertyChangeListener(listener);
        PropertyCenter.getInstance().firePropertyChange("property_finish_home", null, null);
        assertEquals(1, heard.size());
    }

    @Test
    public void temporaryDataHandsAnObjectOnOnce() {
        Object push = new Object();
        TemporaryData.save("push", push);
        assertTrue(TemporaryData.containsKey("push"));
        // The first get returns the same object and also removes it, so the key is gone
        // afterwards.
        assertSame(push, TemporaryData.get("push"));
        assertFalse(TemporaryData.containsKey("push"));
        assertNull(TemporaryData.get("push"));
    }
}
