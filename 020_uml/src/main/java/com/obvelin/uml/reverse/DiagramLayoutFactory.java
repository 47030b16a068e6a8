/*
 * Creates the layout object for each arrangement the ILayoutFactory interface asks for, passing
 * the arguments straight to the chosen class's constructor. Hierarchical, association and
 * dependency layouts each have an overload without an inheritance state, which passes null in its
 * place. The simple diagram layout has only an overload that takes a state and is built as a
 * ForceDirectedLayout. Class diagrams get an InheritanceLayout with as many of the optional
 * arguments as the caller gives.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.common.diagrams.layouts.IDiagramLayout;
import com.obvelin.uml.common.diagrams.layouts.IInheritanceState;
import com.obvelin.uml.common.diagrams.layouts.ILayoutFactory;
import com.obvelin.uml.core.ForceDirectedLayout;
import com.obvelin.uml.core.InheritanceLayout;

import org.eclipse.draw2d.geometry.Rectangle;

public class DiagramLayoutFactory implements ILayoutFactory{

	public IDiagramLayout createHierachicalLayout(IBridge bridge, Object root, IInheritanceState state) {
		return new InheritanceHierarchyLayout(bridge, root, state);
	}

	public IDiagramLayout createHierachicalLayout(IBridge bridge, Object root) {
		return new InheritanceHierarchyLayout(bridge, root, null);
	}

	public IDiagramLayout createAssociationLayout(IBridge bridge, Object root, IInheritanceState state) {
		return new AssociationLayout(bridge, root, state);
	}

	public IDiagramLayout createAssociationLayout(IBridge bridge, Object root) {
		return new AssociationLayout(bridge, root, null);
	}

	public IDiagramLayout createDependencyLayout(IBridge bridge, Object root, IInheritanceState state) {
		return new DependencyLayout(bridge, root, state);
	}

	public IDiagramLayout createDependencyLayout(IBridge bridge, Object root) {
		return new DependencyLayout(bridge, root, null);
	}

	public IDiagramLayout createSimpleDiagramLayout(IBridge bridge, Object root, IInheritanceState state) {
		return new ForceDirectedLayout(bridge, root, state);
	}

	/**
	 * The three class diagram overloads differ only in which optional arguments reach
	 * InheritanceLayout.
	 */
	public IDiagramLayout createClassDiagramLayout(IBridge bridge, Object diagram) {
		return new InheritanceLayout(bridge, diagram);
	}

	public IDiagramLayout createClassDiagramLayout(IBridge bridge, Object diagram, IInheritanceState state) {
		return new InheritanceLayout(bridge, diagram, state);
	}

	public IDiagramLayout createClassDiagramLayout(IBridge bridge, Object diagram, IInheritanceState state,
			Rectangle rec) {
		return new InheritanceLayout(bridge, diagram, state, rec);
	}

}
