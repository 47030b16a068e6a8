/*
 * Maps each kind of layout request onto a concrete layout class: hierarchical, association,
 * dependency, simple and class diagram. Overloads without an inheritance state pass null in its
 * place. The exception is the class-diagram overload without a state, which calls a two-argument
 * ClassDiagramLayout constructor. The bridge and diagram go to every layout unchanged.
 */
package com.obvelin.uml.depanalysis;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.common.diagrams.layouts.IDiagramLayout;
import com.obvelin.uml.common.diagrams.layouts.IInheritanceState;
import com.obvelin.uml.common.diagrams.layouts.ILayoutFactory;

import org.eclipse.draw2d.geometry.Rectangle;

public class DiagramLayoutFactory implements ILayoutFactory {
	/**
	 * Create the hierarchical layout
	 */
	public IDiagramLayout createHierachicalLayout(IBridge bridge, Object diagram, IInheritanceState state) {
		return new HierarchicalLayout(bridge, diagram, state);
	}

	public IDiagramLayout createHierachicalLayout(IBridge bridge,Object diagram) {
		return new HierarchicalLayout(bridge, diagram, null);
	}

	public IDiagramLayout createAssociationLayout(IBridge bridge,Object diagram, IInheritanceState state) {
		return new AssociationLayout(bridge, diagram, state);
	}

	public IDiagramLayout createAssociationLayout(IBridge bridge,Object diagram) {
		return new AssociationLayout(bridge, diagram, null);

	}

	/**
	 * Dependency layouts are built by ConnectorLayout rather than by a class named for
	 * dependencies.
	 */
	public IDiagramLayout createDependencyLayout(IBridge bridge, Object diagram, IInheritanceState state) {
		return new ConnectorLayout( bridge, diagram, state);
	}

	public IDiagramLayout createDependencyLayout(IBridge bridge, Object diagram) {
		return new ConnectorLayout(bridge, diagram, null);

	}

	public IDiagramLayout createSimpleDiagramLayout(IBridge bridge, Object diagram,
			IInheritanceState state) {
		return new SimpleDiagramLayout(bridge, diagram, state);
	}

	public IDiagramLayout createClassDiagramLayout(IBridge bridge, Object diagram) {
		return new ClassDiagramLayout(bridge, diagram);
	}

	public IDiagramLayout createClassDiagramLayout(IBridge bridge, Object diagram,
			IInheritanceState state) {
		return new ClassDiagramLayout(bridge, diagram, state);
	}

	public IDiagramLayout createClassDiagramLayout(IBridge bridge, Object diagram,
			IInheritanceState state, Rectangle bounds) {
		// Passes the bounds rectangle straight to ClassDiagramLayout together with the state.
		return new ClassDiagramLayout(bridge, diagram, state, bounds);
	}
}
