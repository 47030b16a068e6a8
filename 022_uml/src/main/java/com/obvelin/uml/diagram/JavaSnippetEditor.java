package com.obvelin.uml.diagram;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.internal.debug.ui.display.DisplayViewerConfiguration;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.ui.text.JavaTextTools;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.text.DefaultUndoManager;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.IDocumentPartitioner;
import org.eclipse.jface.text.IUndoManager;
import org.eclipse.jface.text.contentassist.IContentAssistProcessor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.custom.VerifyKeyListener;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

/**
 * A template snippet editor.
 */
public class JavaSnippetEditor {

	/** the editor */
	private PreferenceAwareSourceViewer viewer;
	/** the content assist processor */
	private TemplateCompletionProcessor contentAssistProcessor;

	/** current text */
	private String currentText = ""; //$NON-NLS-1$
	/** content present flag */
	private boolean hasContent;

	/** old text */
	private String lastText = ""; //$NON-NLS-1$

	private Label label;

	public JavaSnippetEditor(Composite parent, Label label) {
		// Defaults to both scrollbars, a border, and validation on.
		this(parent, label, SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER, true);
	}
	/**
	 * Instantiates a new template snippet editor.
	 *
	 * @param parent
	 *            the parent composite
	 * @param label
	 *            the associated label
	 * @param style
	 *            the viewer style
	 * @param validation
	 *            passed to the viewer; also selects the text font
	 */
	public JavaSnippetEditor(Composite parent, Label label, int style,
			boolean validation) {
		this.viewer = new PreferenceAwareSourceViewer(parent, null, style,
				validation);

		if (validation) {
			viewer.getTextWidget().setFont(JFaceResources.getTextFont());
		}
		// The configuration asks this editor for its processor, so content assist and setType
		// share one lazily created instance.
		viewer.configure(new DisplayViewerConfiguration() {
			@Override
			public IContentAssistProcessor getContentAssistantProcessor() {
				return JavaSnippetEditor.this.getAssistProcessor();
			}
		});
		viewer.setInput(parent);
		this.label = label;

	}

	/**
	 * Return StyledText widget.
	 *
	 * @return StyledText
	 */
	public StyledText getStyledText() {
		return viewer.getTextWidget();
	}

	/**
	 * Configure source editor.
	 */
	public void configureEditor(IType type) {
		JavaTextTools tools = JavaPlugin.getDefault().getJavaTextTools();

		IDocument document = new Document();
		// Partitioning is in place before the viewer receives the document.
		IDocumentPartitioner partitioner = tools.createDocumentPartitioner();
		document.setDocumentPartitioner(partitioner);
		partitioner.connect(document);
		this.viewer.setEditable(true);
		viewer.setDocument(document);

		// Keeps at most 10 undo steps.
		final IUndoManager undoManager = new DefaultUndoManager(10);
		viewer.setUndoManager(undoManager);
		undoManager.connect(viewer);

		viewer.getTextWidget().addVerifyKeyListener(new VerifyKeyListener() {
			// Only Ctrl combinations that are not yet cancelled are handled; each handled key sets
			// doit to false so the character is not inserted.
			public void verifyKey(VerifyEvent event) {
				// If Ctrl pressed
				if ((event.stateMask & SWT.CTRL) == SWT.CTRL && event.doit) {
					// run the matching operation on the viewer
					switch (event.keyCode) {
					case 102: // 'f' - content format
					case 70: // 'F' - content format
						JavaSnippetEditor.this.viewer.doOperation(15);
						event.doit = false;
						break;
					case 32: // space - content assist
						JavaSnippetEditor.this.viewer.doOperation(13);
						event.doit = false;
						break;
					case 121: // 'Y' - redo
						// Undo and redo go straight to this editor's manager, not through viewer
						// operations.
						undoManager.redo();
						event.doit = false;
						break;
					case 122: // 'Z' - undo
						undoManager.undo();
						event.doit = false;
						break;
					}
				}

			}
		});

		// Refreshing on key release sees the text after the key took effect.
		viewer.getTextWidget().addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				// Refresh when key released
				JavaSnippetEditor.this.refreshState();
			}

		});

		// A null type leaves the processor's current type unchanged.
		if (type != null) {
			getAssistProcessor().setType(type);
		}

		this.refreshState();
	}

	/**
	 * Set text in the editor.
	 *
	 * @param text
	 *            the text
	 */
	public void setText(String text) {
		// Setting the document directly fires no key events, so the state is refreshed here by
		// hand.
		viewer.getDocument().set(text);
		refreshState();
	}

	/**
	 * Gets the current text.
	 *
	 * @return the current text
	 */
	public String getText3() {
		// Reads from the widget, not the document.
		return viewer.getTextWidget().getText();
	}

	/**
	 * Update content state.
	 */
	public void updateContentState() {
		// A read-only editor always counts as having content.
		if (!viewer.isEditable()) {
			hasContent = true;
			return;
		}
		String text = viewer.getDocument().get();
		// Text made only of whitespace counts as empty.
		hasContent = text != null && text.trim().length() > 0;
	}

	/**
	 * Update content state and remember the current text.
	 */
	public void refreshState() {
		updateContentState();
		String text = viewer.getDocument().get();
		if (text.equals(lastText)) {
			return;
		}
		lastText = text;
	}

	/**
	 * Return control.
	 *
	 * @return Control
	 */
	public Control getControl() {
		return viewer.getControl();
	}

	/**
	 * Set editor enablement.
	 *
	 * @param enabled
	 *            whether editor enabled
	 */
	public void setEnabled3(boolean enabled) {
		viewer.getControl().setEnabled(enabled);
	}

	private TemplateCompletionProcessor getAssistProcessor() {
		// Created on the first request; later calls return the same processor.
		if (contentAssistProcessor == null) {
			contentAssistProcessor = new TemplateCompletionProcessor();
		}
		return contentAssistProcessor;

	}

	public static TemplateCompletionProcessor getAssistProcessorOf(
			JavaSnippetEditor editor) {
		return editor.getAssistProcessor();
	}

	/**
	 * @return Returns the viewer.
	 */
	public static PreferenceAwareSourceViewer getViewerOf(
			JavaSnippetEditor editor) {
		return editor.viewer;
	}
}
