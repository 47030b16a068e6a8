package com.obvelin.uml.dialogs;

/**
 * Strategy that MemberSpec.applyChanges uses to write edits; isDeferredWrite forwards isDeferred.
 */
public interface ChangeStrategy {
	boolean write();
	boolean isDeferred();
}
