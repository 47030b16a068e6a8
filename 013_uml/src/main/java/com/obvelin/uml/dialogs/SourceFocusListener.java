/*
 * Ends inline editing of an annotation source when the text field loses focus. The field is
 * hidden, and when the annotation's source equals the empty string, the annotation is removed from
 * the model and the tree reloaded.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.widgets.Text;

class SourceFocusListener extends FocusAdapter {
    final AnnotationDetailsPanel owner;
    private final Text annSource;
    private final EAnnotation annotation;

    SourceFocusListener(AnnotationDetailsPanel owner, Text annSource, EAnnotation annotation) {
        this.owner = owner;
        this.annSource = annSource;
        this.annotation = annotation;
    }

    public void focusLost(FocusEvent e) {
        annSource.setVisible(false);
        // The check uses the annotation captured when editing began, not the current tree
        // selection.
        if (annotation.getSource().equals("")) //$NON-NLS-1$
        {
            owner.model.removeAnnotation(annotation);
            owner.refreshInput();
        }
    }
}
