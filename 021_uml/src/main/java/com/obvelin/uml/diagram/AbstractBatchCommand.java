package com.obvelin.uml.diagram;

public abstract class AbstractBatchCommand extends DiagramCommand {

	public AbstractBatchCommand() {
		super();
	}

	public AbstractBatchCommand(String label) {
		super(label);
	}

	/**
	 * Final, so runBatch always runs between RefreshGuard.begin and end, even when it throws.
	 */
	public final void execute() {
		RefreshGuard.begin();
		try {
			runBatch();
		} finally {
			RefreshGuard.end(false);
		}
	}

	public abstract void runBatch();
}
