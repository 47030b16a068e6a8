/*
 * Diagram module named "g" whose diagramModel is a NullWireEndProvider bound to this module.
 */
package com.obvelin.uml.diagram;

public class ElementKeyProvider extends AbstractDiagramModule
{
  public ElementKeyProvider()
  {
    super();
    this.diagramModel = new NullWireEndProvider (this);
  }

  public String getName()
  {
    return "g";
  }
}
