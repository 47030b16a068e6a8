/*
 * SWT composite that holds a bordered, scrollable text editor for a Java element's Javadoc. At
 * construction the documentation is loaded through JavadocAccess and shown without the tags named
 * in keywords. Edits set a modified flag. saveText merges the edited text back into the tagged
 * text and saves it, but only when that flag is set.
 */
package com.obvelin.uml.diagram;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class JavadocComposite extends Composite {
	private IJavaElement element;
	private StyledText editor;
	private String text;
	private TaggedText taggedText;
	private String[] keywords;
	/**
	 * Set once the editor text differs from the loaded text, and never cleared afterwards.
	 */
	private boolean modified;

	public JavadocComposite(Composite parent, IJavaElement element,
			String[] keywords) {
		super(parent, SWT.NULL);
		modified = false;
		this.keywords = keywords;
		this.element = element;
		setLayout(new GridLayout());
		createEditor();
	}

	private StyledText createEditor() {
		editor = new StyledText(this, SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL
				| SWT.MULTI);
		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.verticalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		editor.setLayoutData(gd);
		// Uses the font registered under the Java editor text font key, so the text matches the
		// Java editor.
		Font font = JFaceResources
				.getFont("org.eclipse.jdt.ui.editors.textfont");
		editor.setFont(font);
		editor.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent e) {
				// Comparing against the loaded text keeps the initial setText in loadText from
				// marking the composite as modified.
				if (!editor.getText().equals(text)) {
					modified = true;
				}
			}
		});
		loadText();
		return editor;
	}

	private void loadText() {
		taggedText = JavadocAccess.loadDocumentation(element);
		if (taggedText != null)
			text = taggedText.getTextExcluding(keywords);
		editor.setText(text);
	}

	public void saveText() {
		if (modified) {
			// The keywords excluded on load are passed back here together with the edited text.
			taggedText.appendText(editor.getText(), keywords);
			JavadocAccess.saveDocumentation(element, taggedText);
		}
	}
}
