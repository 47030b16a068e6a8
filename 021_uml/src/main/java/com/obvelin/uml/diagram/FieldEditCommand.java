/*
 * Member edit command for fields and enumeration literals. After the inherited visibility update
 * it ORs extra modifier bits into the edit model when a model element is present. Deleting a
 * member goes through the matching Java field in the project.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.MemberEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IField;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.NamedElement;

public class FieldEditCommand
extends MemberCommand
implements IntValueProvider {
    public FieldEditCommand(MemberEditModel memberEditModel, String name, IProject iProject, EditorContext editorContext) {
        super(memberEditModel, name, iProject, editorContext);
    }

    public FieldEditCommand(MemberEditModel memberEditModel, EnumerationLiteral enumerationLiteral, IProject iProject, EditorContext editorContext) {
        super(memberEditModel, enumerationLiteral, iProject, editorContext);
    }

    public String getMemberName(GraphicalEditModel graphicalEditModel) {
        return null;
    }

    public int getIntValue() {
        return 0;
    }

    public void updateVisibility() {
        super.updateVisibility();
        MemberEditModel memberEditModel = (MemberEditModel)this.editModel;
        // With no model element only the inherited update is applied.
        if ((NamedElement)this.getElement() == null) {
            return;
        }
        // literals are always static final
        memberEditModel.setModifiers(memberEditModel.getModifiers() | 0x18);
    }

    /**
     * Finds the Java field for the model element, runs the edit validation on it and deletes its
     * source only when it is writable; the field must be found, or the calls fail on null. A
     * read-only field is left in place and true is still returned.
     */
    public boolean deleteMember(Selectable selectable, IProgressMonitor iProgressMonitor) {
        NamedElement namedElement = (NamedElement)this.editModel.getModelElement();
        IProject iProject = this.getProject();
        IField iField = (IField)JavaElementUtil.findJavaElement(iProject, namedElement);
        StereotypeResolver.validateEdit(iProject, iField);
        if (!iField.isReadOnly()) {
            JPDTCodeManager.getJPDTUIElementTypeGenerator().delete(iField, true, false, iProgressMonitor);
        }
        return true;
    }
}
