/*
 * Adapts a GMF duplicate request to the EMF duplication command by passing on the request's label,
 * the elements to copy and its map of all duplicated elements.
 */
package com.obvelin.uml.diagram.support;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.emf.commands.core.commands.DuplicateEObjectsCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.DuplicateElementsRequest;

public class DuplicateElementsCommand extends DuplicateEObjectsCommand
{
  public DuplicateElementsCommand(TransactionalEditingDomain domain, DuplicateElementsRequest request)
  {
    super(domain, request.getLabel(), request.getElementsToBeDuplicated(), request.getAllDuplicatedElementsMap());
  }
}
