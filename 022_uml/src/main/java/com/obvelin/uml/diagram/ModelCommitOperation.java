package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPlugin;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.MessageDialog;

/**
 * Applies a method edit model to its compilation unit; rollback reverts the model.
 */
public class ModelCommitOperation extends CommandBase {

	public MethodEditModel model;

	public ModelCommitOperation(MethodEditModel model) {
		super(model.getDeclaringType().getCompilationUnit());
		this.model = model;
	}

	@Override
	public void rollback(IProgressMonitor monitor) {
		model.revert();
	}

	@Override
	public void execute(IProgressMonitor monitor) throws JavaModelException {
		if (isReadOnly())
			return;

		model.apply();
	}

	@Override
	public void commit(IProgressMonitor monitor) throws JavaModelException {
		if (isReadOnly())
			return;

		// A null method means the member does not exist in source yet.
		boolean isNew = model.getMethod() == null ? true : false;
		String cacheDocBody = model.getDocBody();
		if (!isNew) {
			// For an existing method, annotations are stripped from the doc body only while the
			// source is generated. The cached text is put back right after.
			String initialJDCBody = JavadocHelpers.stripAnnotationFromJavadoc(cacheDocBody);
			model.setDocBody(initialJDCBody);
		}
		// generate the member source
		DiagramNameHelper.getDiagramFactory().getCodeGenerator().generate(transaction, model);
		// restore docBody
		if (!isNew) {
			model.setDocBody(cacheDocBody);

			// look the member up again once the change is committed
			transaction.addPostCommitAction(new PostCommitAction(MemberCodeGenerator.forModel(model)) {
				public void run() {
					try {
						IType type = UMLJavaBridge.searchType(model.getJavaProject(), model.getDeclaringType().getFullyQualifiedParameterizedName());
						targetType = type;
						targetMember = JdtMemberLookup.findMethod(type, model);
						selectMember();
					} catch (JavaModelException error) {
						MessageDialog.openError(UMLPlugin.getActiveShell(), Messages.getMessage(421), error.getMessage());
					}
				}

			});
		}
	}

	@Override
	public void executeWithoutMerge(IProgressMonitor monitor) throws JavaModelException {
		// Merging is switched off only for this call, and the previous flag is then set again.
		boolean wasMerging = transaction.isMerge();
		transaction.setMerge(false);
		super.executeWithoutMerge(monitor);
		transaction.setMerge(wasMerging);
	}

	@Override
	public boolean isReadOnly() {
		return model.isReadOnly();
	}

}
