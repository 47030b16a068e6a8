/*
 * Holds one pending edge: its source and target model elements, the visual id that becomes the
 * edge's view type, and an adapter the view service uses to build the edge. The wizard creates
 * these records while it walks the model, and turns them into edge views only after every node
 * exists, looking up the nodes for getSource and getTarget.
 */
package com.obvelin.uml.project.projects.diagram.part;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.emf.type.core.IElementType;

/**
 * An edge to be created between the nodes of two model elements.
 */
public class EdgeRecord {

    public final ProjectsNewDiagramFileWizard wizard;

    private EObject source;

    private EObject target;

    private EObject semanticElement;

    private int visualId;

    private IAdaptable elementAdapter;

    /**
     * Builds an edge backed by a model element, such as a Dependency or Extension link object; the
     * adapter wraps that element.
     */
    public EdgeRecord(ProjectsNewDiagramFileWizard newDiagramFileWizard, EObject src, EObject dst, EObject semanticElement,
            int visualId) {
        this(newDiagramFileWizard, src, dst, visualId);
        this.semanticElement = semanticElement;
        this.elementAdapter = new EObjectAdapter(semanticElement);
    }

    /**
     * Builds an edge with no model element: semanticElement stays null, and the adapter answers
     * only IElementType requests, returning null for any other class.
     */
    public EdgeRecord(ProjectsNewDiagramFileWizard newDiagramFileWizard, EObject src, EObject dst, final IElementType elementType,
            int visualId) {
        this(newDiagramFileWizard, src, dst, visualId);
        this.semanticElement = null;
        this.elementAdapter = new IAdaptable() {

            public Object getAdapter(Class adapter) {
                if (IElementType.class.equals(adapter)) {
                    return elementType;
                }
                return null;
            }
        };
    }

    private EdgeRecord(ProjectsNewDiagramFileWizard newDiagramFileWizard, EObject src, EObject dst, int visualId) {
        wizard = newDiagramFileWizard;
        this.source = src;
        this.target = dst;
        this.visualId = visualId;
    }

    public EObject getSource() {
        return source;
    }

    public EObject getTarget() {
        return target;
    }

    public EObject getSemanticElement() {
        return semanticElement;
    }

    public int getVisualId() {
        return visualId;
    }

    public IAdaptable getElementAdapter() {
        return elementAdapter;
    }
}
