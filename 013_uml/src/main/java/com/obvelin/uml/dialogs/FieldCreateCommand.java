/*
 * Writes the declaration text from a field edit model into its type. For a field that does not
 * exist yet, the text is added as a new member; for an existing field, it replaces that field's
 * source. The text comes from the code generator's buildSignature. runTask commits the model and
 * finish discards its changes; every step is skipped while the model is dirty.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.DiagramNameHelper;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

public class FieldCreateCommand extends ModelCommand {
	protected FieldEditModel model;

	public FieldCreateCommand(FieldEditModel model) {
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
		IField field = model.getField();
		IType type = model.getType();
		CodeGenerator generator = DiagramNameHelper.getDiagramFactory().getCodeGenerator();
		String signature = generator.buildSignature(type, model);
		try {
			if (field == null) {
				ISourceRange range = type.getSourceRange();
				String source = type.getSource();
				// idx tracks the end offset of the last enum constant. offset tracks the start of
				// the earliest child and begins at the end of the type.
				int idx = -1;
				int offset = range.getOffset() + range.getLength();
				IJavaElement children[] = type.getChildren();
				for (int i = 0; i < children.length; i++) {
					IMember child = (IMember) children[i];
					ISourceRange sub_range = child.getSourceRange();
					// Enum constants are the field children whose flags include the enum flag.
					if (Flags.isEnum(child.getFlags()) && child.getElementType() == IJavaElement.FIELD) {
						int temp = sub_range.getOffset() + sub_range.getLength();
						if (temp > idx) {
							// 最晚的枚举字段
							idx = temp;
						}
					}
					if (offset > sub_range.getOffset()) {
						offset = sub_range.getOffset();
					}
				}
				// With no enum constants, the type source before the first child is searched
				// backwards for ';' and then '{'. If neither is found, the method returns without
				// adding anything. For a type at offset 100 whose first child starts at 140, the
				// search starts at index 40. Only this path appends ";" to the signature.
				if (idx == -1) {
					int fullIdx = offset - range.getOffset();
					int bodyStart = source.lastIndexOf(';', fullIdx);
					if (bodyStart == -1) {
						bodyStart = source.lastIndexOf('{', fullIdx);
						if (bodyStart == -1) {
							return;
						}
						bodyStart += range.getOffset();
						bodyStart += 1;
					} else {
						bodyStart += range.getOffset();
					}
					signature += ";";
				}
				unit.addNewMember(type, signature, 72);
			} else {
				unit.modifyMember(field, signature);
			}
		} catch (JavaModelException e) {
			// report error
			Log.logException(e);
			// The signature is logged alongside the exception before it is rethrown.
			Log.logDebug("[" + signature + "]");
			throw e;
		}
	}

	public FieldEditModel getModel() {
		return model;
	}

	@Override
	public boolean isSkipped() {
		return model.isDirty();
	}
}
