/*
 * Binds a member edit model to a member, named either by an id string or by a UML enumeration
 * literal, within a project and edit context. Its text, count and change queries each return a
 * fixed value.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.MemberEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.EnumerationLiteral;

public class EditableMemberItem extends AbstractElementBinding implements CountingEditModel {

    public EditableMemberItem(MemberEditModel object, String memberId, IProject module, EditContext editorDomain) {
        super(object, memberId, module, editorDomain);
    }

    public EditableMemberItem(MemberEditModel object, EnumerationLiteral element, IProject module, EditContext editorDomain) {
        super(object, element, module, editorDomain);
    }

    /**
     * Returns null for every diagram, so callers must handle a null text.
     */
    public String getText(GraphicalEditModel diagram) {
        return null;
    }

    public int getCount() {
        return 0;
    }

    /**
     * Returns false for any diagram and either flag value, and leaves the model unchanged.
     */
    @Override
    public boolean applyModelChanges(GraphicalEditModel diagram, boolean defectFix) {
        return false;
    }
}
