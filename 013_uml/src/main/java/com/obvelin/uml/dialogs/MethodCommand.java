package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.MethodEditModel2;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;

public class MethodCommand extends ModelCommand {
	protected MethodEditModel2 model;

	public MethodCommand(MethodEditModel2 model) {
		super(model.getType().getCompilationUnit());
		this.model = model;
	}

	@Override
	public void finish(IProgressMonitor monitor) {
		model.discardChanges();
	}

	@Override
	public void runTask(IProgressMonitor monitor) {
		if (isSkipped()) {
			return;
		}
		model.commit();
	}

	@Override
	public void prepare(IProgressMonitor monitor) throws JavaModelException {
		if (isSkipped()) {
			return;
		}
		IMethod method = model.getMethod();
		boolean isNew = (method == null);
		String annotation = model.getLabel();
		// For an existing method the javadoc is written with annotations stripped. The label is
		// restored afterwards and the full javadoc goes to a post-commit action. New methods keep
		// their label and get no post action.
		if (!isNew) {
			model.setLabel(JavadocUtil.stripAnnotationFromJavadoc(annotation));
		}
		CodeGenerator generator = EditionLocator.getJavaModelSupport().getCodeGenerator();
		generator.applyChange(unit, model);
		if (!isNew) {
			model.setLabel(annotation);
			unit.addPostCommitAction(new MethodPostAction(this, CodeGenerator2.javadocOf(model)));
		}
	}

	@Override
	public void execute(IProgressMonitor monitor) {
		// Merging is switched off for this execute and set back to its previous value afterwards.
		boolean merge = unit.isMerge();
		unit.setMerge(false);
		super.execute(monitor);
		unit.setMerge(merge);
	}

	@Override
	public boolean isSkipped() {
		return model.isDirty();
	}
}
