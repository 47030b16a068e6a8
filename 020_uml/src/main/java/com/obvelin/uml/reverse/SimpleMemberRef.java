package com.obvelin.uml.reverse;

/**
 * Lightweight {@link LocalVariableEntry} implementation that only holds a
 * name and a descriptor.
 */
class SimpleMemberRef implements LocalVariableEntry {
	/**
	 * Creates a reference from a name and descriptor.
	 * 
	 * @param owner
	 *            name of the entry
	 * @param descriptor
	 *            descriptor of the entry
	 */
	public SimpleMemberRef(String owner, String descriptor) {
		this.owner = owner;
		this.memberDescriptor = descriptor;
	}

	private String owner;
	private String memberDescriptor;

	@Override
	public int getIndex() {
		// An index of -1 with a zero range means a StackEntry built from this reference matches
		// only a lookup for slot -1.
		return -1;
	}

	@Override
	public int getStartPc() {
		return 0;
	}

	@Override
	public int getLength() {
		return 0;
	}

	@Override
	public String getName() {
		// The constructor's owner argument is returned as the name.
		return owner;
	}

	@Override
	public String getDescriptor() {
		return memberDescriptor;
	}
}
