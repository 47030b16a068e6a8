/*
 * Declares the contract for building diagram layouts: every method takes a bridge and a domain
 * object and returns an IDiagramLayout, and overloads add an inheritance state and, for class
 * diagrams, a target area. A default implementation is exposed as a shared constant.
 */
package com.obvelin.uml.common.diagrams.layouts;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.reverse.DiagramLayoutFactory;

import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Diagram factory, provide some default layout algorithms
 */

public interface ILayoutFactory
{
  /**
   * Interface fields are implicitly public static final, so this one instance is created when the
   * interface is initialised and is shared by every caller.
   */
  ILayoutFactory DefaultFactory =  new DiagramLayoutFactory ();
  
  IDiagramLayout createHierachicalLayout(IBridge _bridge, Object _domain);
  IDiagramLayout createHierachicalLayout(IBridge _bridge,Object _domain,IInheritanceState _state);
  IDiagramLayout createAssociationLayout(IBridge _bridge,Object _domain);
  IDiagramLayout createAssociationLayout(IBridge _bridge,Object _domain,IInheritanceState _state);
  IDiagramLayout createDependencyLayout(IBridge _bridge,Object _domain);
  IDiagramLayout createDependencyLayout(IBridge _bridge,Object _domain,IInheritanceState _state);
  
  IDiagramLayout createSimpleDiagramLayout(IBridge _bridge,Object _domain,IInheritanceState _state);
    
  IDiagramLayout createClassDiagramLayout(IBridge _bridge,Object _domain);
  IDiagramLayout createClassDiagramLayout(IBridge _bridge,Object _domain,IInheritanceState _state);
  /**
   * The extra Rectangle gives the area the class diagram layout should use.
   */
  IDiagramLayout createClassDiagramLayout(IBridge _bridge,Object _domain,IInheritanceState _state,Rectangle diagramArea);
    
}
