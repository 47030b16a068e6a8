package com.obvelin.uml.diagram;

public abstract class AbstractBatchCommand extends CommandBase {

	public AbstractBatchCommand() {
		super();
	}

	public AbstractBatchCommand(String label) {
		super(label);
	}

	/**
	 * Final, so runBatch always runs between PropertyChangeDispatcher.suspend and resume, even when it throws.
	 */
	public final void execute() {
		PropertyChangeDispatcher.suspend();
		try {
			runBatch();
		} finally {
			PropertyChangeDispatcher.resume(false);
		}
	}

	public abstract void runBatch();
}
