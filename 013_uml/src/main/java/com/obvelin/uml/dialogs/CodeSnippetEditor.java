/*
 * Wraps a JDI source viewer as an editable Java snippet editor whose content assist comes from a
 * lazily created JavaCompletionProcessor. The constructor configures the viewer with a
 * SnippetViewerConfiguration, which calls back into getCompletionProcessor, so the viewer and this
 * editor share one processor. setInput then builds a Java-partitioned document, attaches a 10-step
 * undo manager and the Ctrl-shortcut and key-release listeners, points the processor at the
 * model's type and seeds the document with the model's signature. refresh and updateMessage read
 * the document that setInput installs, so setInput must run before them.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.MethodEditModel2;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.internal.debug.ui.JDISourceViewer;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.ui.text.JavaTextTools;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.text.DefaultUndoManager;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentPartitioner;
import org.eclipse.jface.text.IUndoManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * Java source editor for a code snippet, with code completion.
 */
public class CodeSnippetEditor {

	/**
	 * Visible to the package so SnippetVerifyKeyListener can run content assist and format
	 * operations on this viewer.
	 */
	JDISourceViewer sourceViewer;

	/** JDI code completion processor */
	private JavaCompletionProcessor completionProcessor;
  
	/**
	 * Set by updateMessage: true when the snippet has non-blank text, and also whenever the viewer
	 * is not editable.
	 */
	private boolean hasText;

	/** Last text that was read from the document */
	private String lastText = "";

	/**
	 * Text shown in the message label while the editable snippet is blank.
	 */
	private String placeholder = "";

	/**
	 * Label that shows the placeholder message while the snippet is empty.
	 */
	private Label messageLabel;

	public CodeSnippetEditor(Composite parent, Label label) {
		sourceViewer = new JDISourceViewer(parent, null, SWT.BORDER
				| SWT.V_SCROLL | SWT.H_SCROLL);
		// The configuration obtains its content assist processor from getCompletionProcessor,
		// which creates it on first use.
		sourceViewer.configure(new SnippetViewerConfiguration(this));
		sourceViewer.setInput(parent);
		messageLabel=label;

	}

	public void setInput(MethodEditModel2 model) {
		JavaTextTools tools = JavaPlugin.getDefault().getJavaTextTools();
		IDocument document = new Document();
		IDocumentPartitioner partitioner = tools.createDocumentPartitioner();
		document.setDocumentPartitioner(partitioner);
		// Connecting the partitioner gives the document its Java partitions, so the viewer can
		// tell code, comments and strings apart.
		partitioner.connect(document);
		sourceViewer.setEditable(true);
		sourceViewer.setDocument(document);
		// The same undo manager is passed to SnippetVerifyKeyListener, so Ctrl+Z and Ctrl+Y undo
		// and redo the edits recorded here.
		IUndoManager undoManager = new DefaultUndoManager(10);
		sourceViewer.setUndoManager(undoManager);
		undoManager.connect(sourceViewer);
		sourceViewer.getTextWidget().setFont(JFaceResources.getTextFont());
		sourceViewer.getTextWidget().addVerifyKeyListener(
				new SnippetVerifyKeyListener(this, undoManager));

		sourceViewer.getTextWidget().addKeyListener(
				new SnippetKeyReleaseListener(this));
		IType type = model.getType();
		if (type != null) {
			try {
				// Proposals are computed in the context of this type.
				getCompletionProcessor().setType(type);

				IMethod method = model.getMethod();
				if (method != null) {
					String methodSource = method.getSource();

					ISourceRange range = model.getMethod().getSourceRange();
					String signature = model.getSignature();
					// Adds the method's start in its source file to the signature's index within
					// the method source, giving the signature's absolute offset. For example, a
					// method starting at 120 whose signature sits at index 8 gives 128.
					getCompletionProcessor().setOffset(
							range.getOffset() + methodSource.indexOf(signature));
					document.set(signature);
				} else {
					String signature = model.getSignature();
					// A model without a signature leaves the document empty rather than passing
					// null to set.
					if (signature == null) {
						signature = "";
					}
					document.set(signature);
				}
			} catch (CoreException e) {
				// Model errors are logged, and refresh below still runs, so the placeholder
				// message is updated either way.
				JavaPlugin.log(e);
			}
		}

		refresh();
	}


	/**
	 * Returns the text between the first '{' and the last '}' of the source
	 * without comments.
	 */
	private String extractBody(String source) {
		String temp = JavadocUtil.getSourceWithoutComment(source);
		String body = "";
		int start = temp.indexOf("{");
		int end = temp.lastIndexOf("}");
		if (start > 0 && end > 0) {
			body = temp.substring(start + 1, end);
		}
		return body;
	}

	/**
	 * Creates the processor on first use and returns that same instance afterwards, so setType and
	 * setOffset in setInput reach the processor the viewer uses.
	 */
	final JavaCompletionProcessor getCompletionProcessor() {
		if (completionProcessor == null) {
			completionProcessor = new JavaCompletionProcessor();
		}
		return completionProcessor;
	}

	public String getText() {
		return sourceViewer.getTextWidget().getText();
	}

	protected void updateMessage() {
		if (!sourceViewer.isEditable()) {
			messageLabel.setText("");
			hasText = true;
		} else {
			String snippet = sourceViewer.getDocument().get();
			// Trimming means a snippet holding only whitespace still counts as empty and shows the
			// placeholder.
			hasText = snippet != null && snippet.trim().length() > 0;
			if (!hasText) {
				messageLabel.setText(placeholder);
			} else {
				messageLabel.setText("");
			}
		}
	}

	public void refresh() {
		updateMessage();
		String parsableSnippet = sourceViewer.getDocument().get();
		if (!parsableSnippet.equals(lastText)) {
			lastText = parsableSnippet;
		}
	}

	public Control getControl() {
		return sourceViewer.getControl();
	}

	public void setEnabled(boolean enabled) {
		sourceViewer.getControl().setEnabled(enabled);
	}

}
