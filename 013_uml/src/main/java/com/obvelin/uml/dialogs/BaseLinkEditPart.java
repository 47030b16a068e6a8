/*
 * Shared base for link edit parts: the context menu comes from the link command handler, and a
 * delete request yields no command, so there is nothing to execute when deleting a link through
 * this part. Every other request type uses the inherited lookup.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.IMenuManager;

public abstract class BaseLinkEditPart extends AbstractGraphicalPart {

    @Override
    public void buildContextMenu(IMenuManager menu) {
        ConnectionCommandHandler actionHandler = getConnectionActions().getLinkCommandHandler();
        // The handler is fetched from getConnectionActions rather than owned by the part, so it is
        // bound to this part before it contributes.
        actionHandler.setEditPart(this);
        actionHandler.contributeMenu(menu);
    }

    /* (non-Javadoc)
     * @see org.eclipse.gef.EditPart#getCommand(org.eclipse.gef.Request)
     */
    @Override
    public Command getCommand(Request request) {
        if (request.getType() == RequestConstants.REQ_DELETE)
            return null;
        return super.getCommand(request);
    }
}
