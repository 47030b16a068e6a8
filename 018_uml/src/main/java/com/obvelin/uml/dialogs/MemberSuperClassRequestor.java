/*
 * Gives content assist the member tab's superclass stub type context, fetched from the tab on each
 * call; its code matches MemberSuperClassCompletionRequestor.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.uml2.ui.dialogs.tabs.MemberTabItem;

import org.eclipse.jdt.internal.corext.refactoring.StubTypeContext;
import org.eclipse.jdt.internal.ui.refactoring.contentassist.CompletionContextRequestor;

public class MemberSuperClassRequestor extends CompletionContextRequestor {
	final MemberTabItem tabItem;
	public MemberSuperClassRequestor(MemberTabItem m) {
		tabItem = m;
	}
	
	public StubTypeContext getStubTypeContext() {
		return tabItem.getSuperClassStubTypeContext();
	}
}
