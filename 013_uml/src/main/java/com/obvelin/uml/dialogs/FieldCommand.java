package com.obvelin.uml.dialogs;

import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.diagram.CompilationUnitRewriter;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.MessageDialog;

/**
 * Regenerates a field's accessors from an attribute model. runTask commits the model changes;
 * finish discards them.
 */
public class FieldCommand extends ModelCommand {
	protected AttributeEditModel3 model;

	public FieldCommand(AttributeEditModel3 model) {
		super(model.getType().getCompilationUnit());
		this.model = model;
	}

	public FieldCommand(AttributeEditModel3 model, CompilationUnitRewriter unit) {
		super(unit);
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
		IType type = model.getType();
		try {
			IField field = model.getJavaField();
			boolean isNew = !model.isEditable();
			// An abstract attribute marks the enclosing type abstract in the editor.
			if (model.isAbstract()) {
				unit.setAbstractType(type);
			}
			String name = model.getName();
			String baseName = model.getDisplayType();
			String annotation = model.getLabel();
			// Existing fields are generated with annotations stripped. The label is then restored
			// and two post-commit actions finish the javadoc.
			if (!isNew) {
				model.setLabel(JavadocUtil
						.stripAnnotationFromJavadoc(annotation));
			}
			// True when the name differs from the display type; this is passed to
			// generateAccessors.
			boolean abstracts = !name.equals(baseName);
			generateAccessors(field, model.getAttributeList(), true, abstracts,
					monitor);
			CodeGenerator generator = EditionLocator.getJavaModelSupport()
					.getCodeGenerator();
			generator.generate(unit, type, model, monitor);
			if (!isNew) {
				model.setLabel(annotation);
				unit.addPostCommitAction(new JavadocUpdater(this));
				unit.addPostCommitAction(new TypeResolveJob(this, CodeGenerator2
						.javadocOf(model)));
			}
		} catch (JavaModelException e) {
			// The error is shown in a dialog, then rethrown so the runner's finish pass discards
			// the model changes.
			MessageDialog.openError(UMLPlugin.getShell(), Messages.getString(421), e.getMessage());
			throw e;
		}
	}

	public AttributeEditModel3 getModel() {
		return model;
	}

	@Override
	public boolean isSkipped() {
		return model.isDirty();
	}
}
