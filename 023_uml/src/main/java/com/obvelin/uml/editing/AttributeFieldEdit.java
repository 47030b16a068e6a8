/*
 * Sets up and runs a rename of an attribute's Java field through the editor of the class that owns
 * it. The constructor captures the field, its compilation unit and that class's editor, and copies
 * the field's property annotation into the editor. performOperation snapshots the unit's source,
 * gives the editor the new Java name and runs one operation built from the editor. prepare writes
 * that snapshot back into the unit, so it depends on performOperation having set the source first.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.diagram.ProjectModelFacade;
import com.obvelin.uml.common.jdt.JavaModelHelper;
import com.obvelin.uml.UMLPlugin;
import com.obvelin.uml.common.java.annotations.IPropertyAnnotation;
import com.obvelin.uml.ui.editors.editmodel.AttributeEditModel;
import com.obvelin.uml.ui.editors.editmodel.ClassifierEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IOpenable;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;

public class AttributeFieldEdit extends SchemaRenameOperation {
	private IField javaField;
	private ClassEditor editor;
	private String source;
	private ICompilationUnit compilationUnit;

	public AttributeFieldEdit(AttributeEditModel feature,
			String originalJavaName) {
		super(feature, originalJavaName);
		IProject pro = feature.getProject();
		javaField = (IField) feature.getJavaElement();
		ClassifierEditModel model = ((ClassifierEditModel) feature.getParent());
		IType javaType = ((IType) model.getJavaElement());
		editor = ModelServices.getEditorManager().getEditor(model);
		compilationUnit = javaField != null ? javaField.getCompilationUnit() : null;
		try {
			if (!javaType.isInterface()) {
			}
		} catch (JavaModelException e) {
		}
		
		// A property annotation is read and applied only when the attribute is backed by an
		// existing field.
		if (javaField != null) {
			IPropertyAnnotation annotation = ProjectModelFacade.getPropertyAnnotation(pro,
					javaField);
			editor.setAnnotation(annotation, feature,false);
		}
	}

	
	public boolean performOperation(IProgressMonitor monitor) {
		// Captured before the editor is renamed, so it holds the unit's text as it was before this
		// rename.
		source = JavaModelHelper.getSource(compilationUnit);
		String newJName = getNewName();
		String oldName = editor.getJavaName();
		editor.setJavaName(newJName);
		CompositeOperation operations = new CompositeOperation();
		operations.add(ModelServices.getOperationFactory().createOperation(editor));
		// On failure the editor's previous Java name is restored and false is returned.
		if (!operations.execute(monitor)) {
			editor.setJavaName(oldName);
			return false;
		}
		return true;
	}

	
	public void prepare(IProgressMonitor monitor) {
		try {
			ICompilationUnit wc = compilationUnit;
			// A unit that is already a working copy is edited directly; otherwise a separate
			// working copy is opened for the edit.
			if (!compilationUnit.isWorkingCopy())
				wc = compilationUnit.getWorkingCopy(UMLPlugin.defaultMonitor);
			try {
				((IOpenable)wc).getBuffer().setContents(source);
				// With force set to true, JDT commits even if the underlying resource changed
				// since the working copy was made.
				wc.commitWorkingCopy(true, monitor);
			} finally {
				// Only a working copy opened here is discarded, so a working copy that already
				// existed stays open.
				if (wc != compilationUnit)
					wc.discardWorkingCopy();
			}
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
	}

}
