package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.AbstractElementModel;

import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.ASTNode;

/**
 * The method dialog's command: writes the edited operation into its type's unit, in place of the
 * edited (or bound) method, or as a new last member.
 */
public class OperationSourceJob extends AbstractElementModel {

	private final OperationSpec operation;

	public OperationSourceJob(OperationSpec operation) {
		super(operation.getType().getCompilationUnit());
		this.operation = operation;
	}

	@Override
	public boolean isReadOnly() {
		return operation.isLocked() || super.isReadOnly();
	}

	/**
	 * Commits without merging with the old text, which would keep the replaced method too (as
	 * ModelCommitOperation does for the diagram's methods).
	 */
	@Override
	public void save(IProgressMonitor monitor) throws JavaModelException {
		if (codeManager != null)
			codeManager.setMerge(false);
		super.save(monitor);
	}

	@Override
	public void execute(IProgressMonitor monitor) throws JavaModelException {
		if (isReadOnly())
			return;
		IMethod method = operation.getMethod() != null ? operation.getMethod() : operation.getBound();
		String source = getSource();
		if (method != null && method.exists())
			codeManager.modifyMember(method, source);
		else
			codeManager.addNewMember(operation.getType(), source, ASTNode.METHOD_DECLARATION);
	}

	/**
	 * For example "public static int[] count(String text) throws IOException {\n\treturn null;\n}"
	 * after the Javadoc; a method without a body (abstract, native, or of an interface) ends with
	 * ";".
	 */
	String getSource() {
		StringBuffer buffer = new StringBuffer();
		String javadoc = operation.getJavaDoc();
		if (javadoc != null && javadoc.trim().length() > 0)
			buffer.append(javadoc.trim()).append('\n');
		if (operation.getVisibility().length() > 0)
			buffer.append(operation.getVisibility()).append(' ');
		boolean inInterface = operation.isInterface2();
		if (operation.isStatic())
			buffer.append("static "); //$NON-NLS-1$
		if (operation.isFinal())
			buffer.append("final "); //$NON-NLS-1$
		if (operation.isAbstract() && !inInterface)
			buffer.append("abstract "); //$NON-NLS-1$
		if (operation.isSynchronized())
			buffer.append("synchronized "); //$NON-NLS-1$
		if (operation.isNative())
			buffer.append("native "); //$NON-NLS-1$
		if (operation.isConstructor()) {
			buffer.append(operation.getType().getElementName());
		} else {
			buffer.append(operation.getReturnType());
			for (int i = 0; i < operation.getDimension(); i++)
				buffer.append("[]"); //$NON-NLS-1$
			buffer.append(' ').append(operation.getName());
		}
		buffer.append('(');
		for (Iterator i = operation.getParameters().iterator(); i.hasNext();) {
			MethodParameter parameter = (MethodParameter) i.next();
			buffer.append(parameter.getType()).append(' ').append(parameter.getName());
			if (i.hasNext())
				buffer.append(", "); //$NON-NLS-1$
		}
		buffer.append(')');
		if (!operation.getExceptions().isEmpty()) {
			buffer.append(" throws "); //$NON-NLS-1$
			for (Iterator i = operation.getExceptions().iterator(); i.hasNext();) {
				buffer.append(i.next());
				if (i.hasNext())
					buffer.append(", "); //$NON-NLS-1$
			}
		}
		if (operation.isAbstract() || operation.isNative())
			return buffer.append(';').toString();
		buffer.append(" {\n"); //$NON-NLS-1$
		if (operation.getImplementation().length() > 0)
			buffer.append(operation.getImplementation()).append('\n');
		return buffer.append('}').toString();
	}
}
