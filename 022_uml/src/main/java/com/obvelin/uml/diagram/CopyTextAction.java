package com.obvelin.uml.diagram;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * <p>
 * Standard copy action for getting the [label|content] of a model object onto
 * the clipboard. This class does not retrieve the actual content. All retrieval
 * mechanics must be handled by the concrete subclass.
 * </p>
 */
public abstract class CopyTextAction extends Action {

	/**
	 * Supplied by the caller. This action only writes to it.
	 */
	private final Clipboard clipboard;

	/**
	 * <p>
	 * Creates a new, disabled copy action that uses the workbench copy icons.
	 * </p>
	 * 
	 * @param clipboard
	 *            The clipboard onto which to put the text
	 */
	public CopyTextAction(Clipboard clipboard) {
		// Starts disabled, so a subclass must enable it when there is text to copy.
		super(Messages.getMessage(1568));
		setEnabled(false);
		this.clipboard = clipboard;
		ISharedImages workbenchImages = PlatformUI.getWorkbench()
				.getSharedImages();
		setDisabledImageDescriptor(workbenchImages
				.getImageDescriptor(ISharedImages.IMG_TOOL_COPY_DISABLED));
		setImageDescriptor(workbenchImages
				.getImageDescriptor(ISharedImages.IMG_TOOL_COPY));
	}

	/**
	 * @see org.eclipse.jface.action.IAction#run()
	 */
	public void run() {
		// A null result leaves the clipboard unchanged. Otherwise the text is placed on it as
		// plain text only.
		String content = getCopiedText();
		if (content == null) {
			return;
		}
		clipboard.setContents(new Object[] { content },
				new Transfer[] { TextTransfer.getInstance() });
	}

	/**
	 * <p>
	 * Returns the text this action should set to the clipboard when run.
	 * </p>
	 * 
	 * @return The text this action should set to the clipboard when run
	 */
	public abstract String getCopiedText();
}
