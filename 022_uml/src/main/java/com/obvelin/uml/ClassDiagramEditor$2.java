package com.obvelin.uml;

import com.obvelin.uml.diagram.BaseEditor;

import org.eclipse.jdt.core.ElementChangedEvent;
import org.eclipse.jdt.core.IElementChangedListener;
import org.eclipse.swt.widgets.Display;

/**
 * Refreshes the editor's view when Java elements change, if the model option allows it.
 */
public class ClassDiagramEditor$2 implements IElementChangedListener {
	public final BaseEditor editor;

	public ClassDiagramEditor$2(BaseEditor editor) {
		this.editor = editor;
	}

	public void elementChanged(ElementChangedEvent event) {
		if (UMLPreferences.isModelOption2()) {
			if (Display.getDefault() != null)
				Display.getDefault().asyncExec(new Runnable() {
					public void run() {
						// Refreshes only when the model has at least one child model.
						if (getEditor(ClassDiagramEditor$2.this).getEditModel().getChildEditModels()
								.size() > 0) {
							getEditor(ClassDiagramEditor$2.this).getEditModel().refreshView();
						}
					}
				});
		}
	}

	public static BaseEditor getEditor(ClassDiagramEditor$2 listener) {
		return listener.editor;
	}
}
