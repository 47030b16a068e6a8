package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.CommandBase;

/**
 * A guarded command blocks {@link PropertyChangeEvent}s from being delivered
 * when executed
 */
public abstract class GuardedCommand extends CommandBase {

	/**
	 * Constructor. Takes no action.
	 */
	public GuardedCommand() {
		super();
	}

	/**
	 * Constructs a named GuardedCommand.
	 * 
	 * @param name
	 *            name of the command
	 */
	public GuardedCommand(String name) {
		super(name);
	}

	/**
	 * @see Command#execute()
	 */
	@Override
	public final void execute() {
		// Notifications are suspended for the whole doExecute and resumed even if it throws. The
		// method is final, so subclasses cannot skip this.
		SuspendablePropertyNotifier.suspend();
		try {
			doExecute();
		} finally {
			SuspendablePropertyNotifier.resume(false);
		}
	}

	/**
	 * Execute.
	 */
	protected abstract void doExecute();
}
