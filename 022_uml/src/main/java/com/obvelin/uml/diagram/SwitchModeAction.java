package com.obvelin.uml.diagram;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

public final class SwitchModeAction extends Action {
    /** the owner of the action */
    public final ActionHost owner;

    /**
     * Instantiates a new action.
     * 
     * @param host
     *        the owning entity
     * @param title
     *        the action title
     * @param icon
     *        the action icon
     */
    public SwitchModeAction(final ActionHost host, final String title,
	    final ImageDescriptor icon) {
	super(title, icon);
	this.owner = host;
    }

    /**
     * @see org.eclipse.jface.action.IAction#run()
     */
    @Override
	public void run() {
	// Runs arrange on the owner's contributor, then resets it; the reset comes second so it
	// reflects the arranged selection.
	ClassDiagramMenuContributor.runArrangeSelection(ActionHost.getOwner(this.owner));
	ActionHost.getOwner(this.owner).reset();
    }

}
