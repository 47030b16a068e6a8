/*
 * Turns each addLink call into an element built by a DiagramElementFactory and appends it to the
 * collection given to the constructor.
 */
package com.obvelin.uml.diagram;

import java.util.Collection;

public class LinkCollector implements LinkSink, EditorExtension
{

  private Collection links;
  private DiagramElementFactory factory;

  public LinkCollector (Collection _links)
  {
    this.links = _links;
    this.factory = new DiagramElementFactory();
  }

  public void addLink(String type, String url, String text)
  {
    this.links.add (this.factory.createElement (type, url, text));
  }
}
