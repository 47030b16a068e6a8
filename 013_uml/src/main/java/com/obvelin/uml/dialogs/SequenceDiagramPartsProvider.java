package com.obvelin.uml.dialogs;

public class SequenceDiagramPartsProvider extends AbstractWireEditPartFactory {
	protected EditModelVisitor2 sequencePartFactory = new SequencePartFactory(
			this);

	protected EditModelVisitor2 messagePartFactory = new SequenceMessagePartFactory(
			this);

	/**
	 * Messages and other connections go through the message factory, and nodes through the
	 * sequence factory.
	 */
	@Override
	protected EditModelVisitor2 getConnectionRegistry() {
		return messagePartFactory;
	}

	@Override
	protected EditModelVisitor2 getNodeRegistry() {
		return sequencePartFactory;
	}

}
