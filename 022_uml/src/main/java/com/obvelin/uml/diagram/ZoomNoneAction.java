package com.obvelin.uml.diagram;

/**
 * Retarget action with the "item-zoom-none" id.
 */
public class ZoomNoneAction extends RetargetActionBase {

	/**
	 * Constructor for ZoomNoneAction.
	 */
	public ZoomNoneAction() {
		super(null, null);
		// Text and tooltip use the same message, and the id doubles as the command definition id.
		setText(Messages.getMessage(603));
		setId("item-zoom-none");
		setToolTipText(Messages.getMessage(603));
		setActionDefinitionId("item-zoom-none");
	}

}
