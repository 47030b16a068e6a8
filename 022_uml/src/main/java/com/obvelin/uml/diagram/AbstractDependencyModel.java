/*
 * Abstract base for class diagram models that, when built, looks up the dependency capture for the
 * project owning the given Java element and keeps it beside a registry from
 * ElementNodeRegistry.create().
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.uml2.model.IDependencyCapture;
import com.obvelin.uml.ui.editors.editmodel.options.ClassDiagramOptions;

import org.eclipse.jdt.core.IJavaElement;

public abstract class AbstractDependencyModel extends AbstractClassDiagramBase {
    public final ElementNodeRegistry helper = ElementNodeRegistry.create();
    public final IDependencyCapture dependencyCapture;

    public AbstractDependencyModel(IJavaElement element, ClassDiagramOptions options) {
        super(element, options);
        // The element must be non-null with an enclosing Java project, because the project is read
        // from it after the superclass constructor has run.
        dependencyCapture = ProjectModelFacade.getDependencyCapture(element.getJavaProject().getProject());
    }

}
