/*
 * Outline label provider that shows each schema model with the image another editor's label
 * provider gives for the schema's source object.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.emf.ClassDiagramOutlinePage;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.swt.graphics.Image;

public final class ClassDiagramLabelProvider extends DiagramLabelProvider {
    public final ClassDiagramOutlinePage editor;

    public ClassDiagramLabelProvider(ClassDiagramOutlinePage classdiagrameditor$9) {
        super();
        editor = classdiagrameditor$9;
    }

    @Override
    public Image getImage(Object element) {
        // The registry lookup runs on every call, even for elements that are not schema models.
        EcoreItemLabelProvider ecoreItemLabelProvider = (EcoreItemLabelProvider) EditorRegistry.findEditor("emf-1.0",
                "a").getLabelProvider();
        if (element instanceof SchemaEditModel) {
            Object obj = ecoreItemLabelProvider.getImage(((SchemaEditModel) element).getSourceObject());
            // Any other element, or a provider result that is not an SWT Image, yields null.
            if (obj instanceof Image)
                return (Image) obj;
        }
        return null;
    }
}
