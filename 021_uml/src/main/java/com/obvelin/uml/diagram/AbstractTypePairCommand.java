/*
 * Model element that pairs a source and a target Java type and binds itself to the source type's
 * compilation unit, so sourceType must not be null; editability depends only on the source type.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;

public abstract class AbstractTypePairCommand extends AbstractElementModel {
  public IType sourceType;

  public IType targetType;

  public AbstractTypePairCommand(IType sourceType, IType targetType) {
    super(sourceType.getCompilationUnit());
    this.sourceType = sourceType;
    this.targetType = targetType;
  }

  public boolean isSourceEditable() {
    return !(JavaModelUtil2.isReadOnly((IJavaElement) sourceType));
  }

}
