/*
 * Pushes the source edit model's label into its model annotation as the description during
 * prepare. It then marks the annotation dirty and asks it to update the Java annotation in the
 * command's compilation unit.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.java.annotations.IModelAnnotation;

import java.util.HashSet;

import org.eclipse.core.runtime.IProgressMonitor;

public class AnnotationCommand extends ModelCommand {
	protected SourceEditModel model;

	public AnnotationCommand(SourceEditModel model) {
		super(model.getCompilationUnit());
		this.model = model;
	}

	@Override
	public void prepare(IProgressMonitor monitor) {
		if (isSkipped()) {
			return;
		}
		IModelAnnotation annotation = model.getModelAnnotation();
		annotation.setDescription(model.getLabel());
		annotation.setDirty(true);
		// A new empty set is passed on each call, and this command keeps no reference to it.
		annotation.updateJavaAnnotation(unit, new HashSet<>(), monitor);
	}

	@Override
	public boolean isSkipped() {
		return model.isDirty();
	}
}
