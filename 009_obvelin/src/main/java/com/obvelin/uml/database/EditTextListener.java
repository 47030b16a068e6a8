/*
 * Reacts to every text change in its control by marking the owning DatabaseTagPage2 as modified
 * and passing an empty Event to its changeListener, unless the page is loading or read-only.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Event;

class EditTextListener
    implements ModifyListener
{

    final DatabaseTagPage2 owner;

    public void modifyText(ModifyEvent modifyEvent) {
        // While either flag is set, an edit leaves modified as it was and sends no event.
        if(!owner.loading && !owner.readOnly) {
            owner.modified = true;
            if(owner.changeListener != null)
                owner.changeListener.handleEvent(new Event());
        }
    }

    EditTextListener(DatabaseTagPage2 databaseTagPage)
    {
        super();
        owner = databaseTagPage;
    }
}
