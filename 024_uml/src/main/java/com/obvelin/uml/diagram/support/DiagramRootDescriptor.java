/*
 * Describes a candidate root for a new diagram: the semantic element, its parent, a visual ID, and
 * an IAdaptable. That adaptable either wraps a concrete diagram element or exposes only an element
 * type. The two non-private constructors choose which adapter is built, and both delegate the
 * shared fields to the private constructor.
 */
package com.obvelin.uml.diagram.support;

import com.obvelin.uml.project.projects.diagram.part.ProjectsNewDiagramFileWizard;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

public class DiagramRootDescriptor {
    /** Diagram element. */
    private EObject element;

    /** Parent diagram element. */
    private EObject parentElement;

    /** Adapter to the diagram element or its element type. */
    private IAdaptable elementAdapter;

    /** Visual ID of a diagram node. */
    private int visualId;

    /**
     * Set only by the EObject constructor, and null when the descriptor was built from an element
     * type.
     */
    private EObject diagramElement;

    final ProjectsNewDiagramFileWizard wizard;

    public DiagramRootDescriptor(ProjectsNewDiagramFileWizard wizard,
            EObject element, EObject parentElement, EObject diagramElement,
            int visualId) {
        this(wizard, element, parentElement, visualId);
        this.diagramElement = diagramElement;
        // getElementAdapter therefore adapts to the given diagram element through an
        // EObjectAdapter.
        this.elementAdapter = new EObjectAdapter(diagramElement);
    }

    protected DiagramRootDescriptor(ProjectsNewDiagramFileWizard wizard,
            EObject element, EObject parentElement, IElementType elementType,
            int visualId) {
        this(wizard, element, parentElement, visualId);
        this.diagramElement = null;
        // Without a concrete element, the adapter answers only requests for IElementType, as
        // ElementTypeAdapter2 shows.
        this.elementAdapter = new ElementTypeAdapter2(DiagramRootDescriptor.this, elementType);
    }

    private DiagramRootDescriptor(ProjectsNewDiagramFileWizard wizard,
            EObject element, EObject parentElement, int visualId) {
        this.wizard = wizard;
        this.element = element;
        this.parentElement = parentElement;
        this.visualId = visualId;
    }

    public EObject getElement() {
        return element;
    }

    public EObject getParentElement() {
        return parentElement;
    }

    protected EObject getDiagramElement() {
        return this.diagramElement;
    }

    public int getVisualId() {
        return visualId;
    }

    public IAdaptable getElementAdapter() {
        return elementAdapter;
    }
}
