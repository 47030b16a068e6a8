/*
 * Diagram support whose editor is an EditModelFactory4 bound to this provider.
 */
package com.obvelin.uml.diagram;

public class ToolProvider extends AbstractDiagramSupport {
 public ToolProvider() {
  editor = new EditModelFactory4(this);
 }
 
 public String getName() {
  return "a";
 }
}
