/*
 * Declares the code generation operations that work on a CompilationUnitRewriter: building a field
 * signature within a type, applying a method model's change, and generating code for an attribute
 * model under a progress monitor.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.CompilationUnitRewriter;
import com.obvelin.uml.diagram.MethodEditModel2;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IType;

public interface CodeGenerator {

    public String buildSignature(final IType type, final FieldEditModel field);

    public void applyChange(final CompilationUnitRewriter compilationUnit,
            final MethodEditModel2 method);

    public void generate(final CompilationUnitRewriter compilationUnit,
            IType type, final AttributeEditModel3 field,
            final IProgressMonitor monitor);

}
