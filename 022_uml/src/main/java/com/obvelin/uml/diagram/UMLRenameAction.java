/*
 * Extends the JDT rename action so that it is enabled only for a single editable Java member or
 * package. When run, it sends diagram attributes to a schema dialog instead of the standard
 * rename. The selection is first converted to Java elements through SelectionHelper. A field the
 * diagram factory counts as an attribute is handled through the AttributeEditModel of the edit
 * part in the original selection. Every other single Java element goes to the inherited rename
 * with the converted selection.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.obf.ElementFilter;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.AttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.ui.actions.RenameAction;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbenchSite;

public class UMLRenameAction extends RenameAction {
    public UMLRenameAction(IWorkbenchSite site) {
        super(site);
    }

    /**
     * Enabled only when the converted selection holds exactly one element, that element is an
     * IMember or IPackageFragment, and ElementFilter.isEditable accepts it.
     */
    public boolean isEnabled() {
        IStructuredSelection structuredSelection = SelectionHelper
                .toJavaElements((IStructuredSelection) getSelection());

        Object element = structuredSelection.getFirstElement();
        if (structuredSelection.size() != 1) {
            return false;
        }

        if (!(element instanceof IMember || element instanceof IPackageFragment))
            return false;

        return ElementFilter.isEditable((IJavaElement) element);
    }

    /**
     * Returns null unless the selection holds exactly one element and that element is a Java
     * element.
     */
    private static IJavaElement getJavaElement(IStructuredSelection selection) {
        if (selection.size() != 1) {
            return null;
        }
        Object element = selection.getFirstElement();
        if (!(element instanceof IJavaElement))
            return null;

        return (IJavaElement) element;
    }

    /**
     * It is given the selection before conversion, so its first element can still be the edit part
     * whose model is read.
     */
    private static SchemaEditModel getAttributeModel(
            IStructuredSelection selection) {
        if (selection.size() != 1) {
            return null;
        }
        Object element = selection.getFirstElement();
        if (!(element instanceof SchemaEditPart))
            return null;

        return (SchemaEditModel) ((SchemaEditPart) element)
                .getModel();
    }

    @Override
    public void run(IStructuredSelection selection) {
        IStructuredSelection structuredSelection = SelectionHelper
                .toJavaElements(selection);
        IJavaElement elem = getJavaElement(structuredSelection);
        if (elem == null) {
            return;
        }
        // Only fields that the diagram factory counts as attributes take the dialog path; every
        // other element falls through to the JDT rename.
        if (elem.getElementType() == IJavaElement.FIELD
                && DiagramNameHelper.getDiagramFactory().isAttribute(
                        (IField) elem)) {
            // The edit part's model must be an AttributeEditModel, or the cast throws.
            AttributeEditModel fm = (AttributeEditModel) getAttributeModel(selection);
            // Without an edit part in the original selection, nothing happens and the standard
            // rename does not run either.
            if (fm == null) {
                return;
            }
            DiagramNameHelper.getDiagramTypeRegistry().createSchemaDialog(
                    fm).performOperation(
                    UMLPlugin.DEFAULT_MONITOR);
            return;
        }
        super.run(structuredSelection);
    }
}
