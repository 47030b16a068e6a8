/*
 * Menu action bound to one node part. Running it calls that part's onOpen, so it does the same as
 * the part's open gesture.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

/*package*/ class EditAction extends Action{

    final AbstractNodeEditPart3 editPart;

    EditAction(AbstractNodeEditPart3 editPart,String text,ImageDescriptor imageDesc){
        super(text,imageDesc);
        this.editPart=editPart;
    }

    public void run() {
        editPart.onOpen();
    }
}
