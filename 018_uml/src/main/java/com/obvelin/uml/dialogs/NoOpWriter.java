package com.obvelin.uml.dialogs;

/**
 * Default MemberSpec strategy: write changes nothing and returns false, and it is never deferred.
 */
class NoOpWriter implements ChangeStrategy {
	
	final MemberSpec owner;
	
	NoOpWriter(MemberSpec owner) {
		this.owner = owner;
	}
	
	public boolean isDeferred() {
		return false;
	}
	
	public boolean write() {
		return false;
	}
	
}
