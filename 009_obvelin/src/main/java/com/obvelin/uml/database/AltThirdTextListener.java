/*
 * Forwards each modify event of the alternate tab's third text field, typed or set by
 * setThirdValue, to the tab's change listener.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class AltThirdTextListener
implements ModifyListener {
    final AlternateSchemaTab owner;

    AltThirdTextListener(AlternateSchemaTab alternateSchemaTab) {
        this.owner = alternateSchemaTab;
    }

    public void modifyText(ModifyEvent modifyEvent) {
        this.owner.changeListener.onChanged();
    }
}
