package com.obvelin.uml;

import com.obvelin.uml.contextmenu.AbstractDiagramEditor;

import org.eclipse.jdt.core.ElementChangedEvent;
import org.eclipse.jdt.core.IElementChangedListener;
import org.eclipse.swt.widgets.Display;

public class ClassDiagramEditor$3 implements IElementChangedListener {

	public ClassDiagramEditor$3(AbstractDiagramEditor editor) {
		this.editor = editor;
	}

	public final AbstractDiagramEditor editor;
	public void elementChanged(ElementChangedEvent event) {
		// Java element events can arrive off the UI thread, so the refresh is posted to the
		// display thread and runs later.
		if(UMLPreferences.refreshOnJavaChange() && Display.getDefault() != null){
			Display.getDefault().asyncExec(new Runnable(){
				public void run() {
					// An empty diagram is not refreshed.
					if (editor.getDiagramModel().getContents().size() > 0) {
						editor.getDiagramModel().refreshContents();
					}
				}
			});
		}
	}

	public static AbstractDiagramEditor getTargetEditor(ClassDiagramEditor$3 listener) {
		return listener.editor;
	}
}
