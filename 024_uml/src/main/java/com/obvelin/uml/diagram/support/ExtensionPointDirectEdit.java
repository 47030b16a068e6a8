/*
 * Runnable that opens direct editing on an ExtensionPointEditPart for one request. It forwards a
 * typed initial character, opens the editor at the request location, or opens it plainly.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.projects.diagram.edit.parts.ExtensionPointEditPart;

import org.eclipse.gef.Request;
import org.eclipse.gef.requests.DirectEditRequest;
import org.eclipse.gmf.runtime.diagram.ui.requests.RequestConstants;

public class ExtensionPointDirectEdit  implements Runnable {

    final ExtensionPointEditPart editPart;


    private final Request request;

    public ExtensionPointDirectEdit(ExtensionPointEditPart editPart, Request request) {
        this.editPart = editPart;
        this.request = request;
    }

    public void run() {
        // Nothing happens unless the part is active and has edit text, so requests on inactive
        // parts are dropped.
        if (editPart.isActive() && editPart.hasEditText()) {
            // A Character under the initial-char key means a keystroke started the edit, so that
            // key seeds the editor.
            if (request.getExtendedData().get(RequestConstants.REQ_DIRECTEDIT_EXTENDEDDATA_INITIAL_CHAR) instanceof Character) {

                Character initialChar = (Character) request.getExtendedData().get(RequestConstants.REQ_DIRECTEDIT_EXTENDEDDATA_INITIAL_CHAR);
                ExtensionPointEditPart.showDirectEditorWithKey(editPart, initialChar.charValue());
            } else {

                // The location is used only for a DirectEditRequest whose edit text matches the
                // computed label text. In every other case the editor opens without a location.
                if (request instanceof DirectEditRequest
                        && editPart.getEditText().equals(editPart.computeLabelText())) {
                    DirectEditRequest editRequest = (DirectEditRequest) request;
                    editPart.showDirectEditorAt(editRequest.getLocation());
                } else {
                    editPart.showDirectEditor();
                }
            }
        }
    }
}
