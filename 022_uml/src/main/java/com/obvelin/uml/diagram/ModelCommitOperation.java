/*
 * Commits the edits held in a MethodEditModel2 to its type's compilation unit. execute writes the
 * member source through the code generator, stripping the annotation from an existing member's
 * documentation first. It then queues a post-commit action that finds the method again and selects
 * it. save turns merging off, runs the superclass save and then applies the model; close reverts
 * the model after the superclass close.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.MessageDialog;

public class ModelCommitOperation extends AbstractElementModel {

	public MethodEditModel2 model;

	public ModelCommitOperation(MethodEditModel2 model) {
		super(model.getJavaType().getCompilationUnit());
		this.model = model;
	}

	@Override
	public void close(IProgressMonitor monitor) {
		super.close(monitor);
		model.revert();
	}

	@Override
	public void save(IProgressMonitor monitor) throws JavaModelException {
		// Merging is switched off for this commit (the rewriter is dropped after it).
		if (codeManager != null)
			codeManager.setMerge(false);
		super.save(monitor);
		// The superclass save still runs for a read-only model; only model.apply is skipped.
		if (isReadOnly())
			return;

		model.apply();
	}

	@Override
	public void execute(IProgressMonitor monitor) throws JavaModelException {
		if (isReadOnly())
			return;

		// A model with no method yet is treated as new. Only an existing member has its
		// documentation stripped and is looked up again after the commit.
		boolean isNew = model.getMethod() == null ? true : false;
		String cacheDocBody = model.getDocumentation();
		if (!isNew) {
			String initialJDCBody = JavadocHelpers.stripAnnotationFromJavadoc(cacheDocBody);
			model.setDocumentation(initialJDCBody);
		}
		// generate the member source
		DiagramNameHelper.getDiagramFactory().getCodeGenerator().writeElement(codeManager, model);
		// restore docBody
		if (!isNew) {
			// Putting the cached text back means the model keeps its full documentation once
			// generation is done.
			model.setDocumentation(cacheDocBody);

			// look the member up again once the change is committed
			codeManager.addPostCommitAction(new PostCommitAction(MemberCodeGenerator.getJavaDoc(model)) {
				public void run() {
					try {
						// The type is found afresh by project and fully qualified parameterized
						// name, not taken from the model's type handle.
						IType type = UMLJavaBridge.findTypeByName(model.getJavaType().getJavaProject().getProject(), model.getJavaType().getFullyQualifiedParameterizedName());
						targetType = type;
						targetMember = JdtMemberLookup.findMethod(type, model);
						selectMember();
					} catch (JavaModelException error) {
						// A lookup failure is shown in an error dialog instead of being thrown.
						MessageDialog.openError(UMLPlugin.getActiveShell(), Messages.getMessage(421), error.getMessage());
					}
				}

			});
		}
	}

	@Override
	public boolean isReadOnly() {
		return model.isReadOnly();
	}

}
