/*
 * Lets the user edit two texts stored as annotation details on a model element: documentation
 * under the GenModel source and constraints under the Ecore source. Each method reads the current
 * value, shows it in a multi-line input dialog and, on OK, writes the new text back. If the
 * annotation is absent it is created first, and the element's resource is then marked as modified.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;

public class ModelAnnotationEditor {

    /**
     * The annotation sources and detail keys used for reading and writing; the keys are looked up
     * inside the matching source's details.
     */
    final static String genModelUri = "http://www.eclipse.org/emf/2002/GenModel";

    final static String documentationKey = "documentation";

    final static String ecoreUri = "http://www.eclipse.org/emf/2002/Ecore";

    final static String constraintsKey = "constraints";

    public static void editDocumentation(SchemaEditModel schemaEditModel) {
        // The edit model's source object must be an ENamedElement, otherwise the cast throws.
        ENamedElement element = (ENamedElement) schemaEditModel.getSourceObject();
        EAnnotation annotation = element.getEAnnotation(genModelUri);

        String content = "";
        if (annotation != null) {
            EMap details = annotation.getDetails();
            if (details != null) {
                // An annotation without a documentation entry gives null here, and that null is
                // passed to the dialog as its initial value.
                content = (String) details.get(documentationKey);
            }
        }

        InputDialog dialog = new DocumentationInputDialog(UMLPlugin.getActiveShell(),
                "Input", "Documentation:", content, null);

        // Cancelling changes nothing, and no annotation is added to an element that lacked one.
        if (dialog.open() == Window.OK) {
            if (annotation == null) {
                annotation = EcoreFactory.eINSTANCE.createEAnnotation();
                annotation.setSource(genModelUri);
                element.getEAnnotations().add(annotation);
            }
            // put replaces any earlier documentation text under the same key.
            annotation.getDetails().put(documentationKey, dialog.getValue());
            // Marks the resource dirty so that the change is saved. The element must belong to a
            // resource, since eResource is null for an element outside any resource.
            element.eResource().setModified(true);
        }
    }

    public static void editConstraints(ClassifierEditModel classifierEditModel) {
        ENamedElement element = (ENamedElement) classifierEditModel.getSourceObject();
        // Follows the same read, edit and write steps as editDocumentation, using the Ecore source
        // and the constraints key.
        EAnnotation annotation = element.getEAnnotation(ecoreUri);

        String content = "";
        if (annotation != null) {
            EMap details = annotation.getDetails();
            if (details != null) {
                content = (String) details.get(constraintsKey);
            }
        }

        InputDialog dialog = new ConstraintsInputDialog(UMLPlugin.getActiveShell(), "Input",
                "Constraints:", content, null);

        if (dialog.open() == Window.OK) {
            if (annotation == null) {
                annotation = EcoreFactory.eINSTANCE.createEAnnotation();
                annotation.setSource(ecoreUri);
                element.getEAnnotations().add(annotation);
            }
            // Replaces any earlier constraints text; an OK with an empty field stores an empty
            // string.
            annotation.getDetails().put(constraintsKey, dialog.getValue());
            element.eResource().setModified(true);
        }

    }
}
