/*
 * Forwards each modify event of the alternate tab's second text field, typed or set by
 * setSecondValue, to the tab's change listener.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class AltSecondTextListener
implements ModifyListener {
    final AlternateSchemaTab owner;

    AltSecondTextListener(AlternateSchemaTab alternateSchemaTab) {
        this.owner = alternateSchemaTab;
    }

    public void modifyText(ModifyEvent modifyEvent) {
        this.owner.changeListener.onChanged();
    }
}
