/*
 * Builds the sequence diagram's node and message factories, each bound to this provider, and hands
 * nodes to the first and connections to the second.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.diagram.EditModelDispatcher;

public class SequenceDiagramPartsProvider extends AbstractWireEditPartFactory {
	protected EditModelDispatcher sequencePartFactory = new SequencePartFactory(
			this);

	protected EditModelDispatcher messagePartFactory = new SequenceMessagePartFactory(
			this);

	@Override
	protected EditModelDispatcher getConnectionRegistry() {
		return messagePartFactory;
	}

	@Override
	protected EditModelDispatcher getNodeRegistry() {
		return sequencePartFactory;
	}

}
