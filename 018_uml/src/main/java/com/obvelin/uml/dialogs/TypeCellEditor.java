package com.obvelin.uml.dialogs;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.internal.ui.refactoring.contentassist.ControlContentAssistHelper;
import org.eclipse.jdt.internal.ui.refactoring.contentassist.JavaTypeCompletionProcessor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Text cell editor that completes Java type names as seen from the package of the given type.
 */
public class TypeCellEditor extends TextCellEditor {

	private final JavaTypeCompletionProcessor processor = new JavaTypeCompletionProcessor(false, false);

	public TypeCellEditor(Composite parent) {
		super(parent);
		ControlContentAssistHelper.createTextContentAssistant((Text) getControl(), processor);
	}

	/**
	 * Completion proposals are the types visible from this type's package.
	 */
	public void setType(IType type) {
		processor.setPackageFragment(type.getPackageFragment());
	}
}
