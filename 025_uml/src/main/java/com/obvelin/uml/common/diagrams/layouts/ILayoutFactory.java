/*
 * Creates diagram layouts for hierarchical, association, dependency, simple and class diagrams.
 * Each builder takes a bridge and a root object, and most are overloaded. One form leaves out the
 * inheritance state, one passes it in, and one class diagram form also takes a bounding rectangle.
 */
package com.obvelin.uml.common.diagrams.layouts;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.core.DefaultLayoutFactory;

import org.eclipse.draw2d.geometry.Rectangle;

public interface ILayoutFactory {
	
	/**
	 * A single shared default factory, built when this interface is first initialized and used by
	 * every caller that reads this field.
	 */
	public static final ILayoutFactory DefaultFactory=new DefaultLayoutFactory();
	public IDiagramLayout createHierachicalLayout(IBridge bridge,Object root); 
	public IDiagramLayout createHierachicalLayout(IBridge bridge,Object root,IInheritanceState inheriState); 
	public IDiagramLayout createAssociationLayout(IBridge bridge,Object root);
	public IDiagramLayout createAssociationLayout(IBridge bridge,Object root,IInheritanceState inheriState);
	public IDiagramLayout createDependencyLayout(IBridge bridge,Object root);
	public IDiagramLayout createDependencyLayout(IBridge bridge,Object root,IInheritanceState inheriState);
	public IDiagramLayout createSimpleDiagramLayout(IBridge bridge,Object root,IInheritanceState inheriState);
	public IDiagramLayout createClassDiagramLayout(IBridge bridge, Object root);
	public IDiagramLayout createClassDiagramLayout(IBridge bridge, Object root, IInheritanceState inheriState);
	public IDiagramLayout createClassDiagramLayout(IBridge bridge, Object root, IInheritanceState inheriState,Rectangle rangle);
	
}
