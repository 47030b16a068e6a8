/*
 * Supplies Java content assist with the member tab's superclass stub type context, asking the tab
 * afresh on each request, so proposals are computed against that context.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.std.uml2.ui.dialogs.tabs.MemberTabItem;

import org.eclipse.jdt.internal.corext.refactoring.StubTypeContext;
import org.eclipse.jdt.internal.ui.refactoring.contentassist.CompletionContextRequestor;

public class MemberSuperClassCompletionRequestor extends CompletionContextRequestor {
	final MemberTabItem tabItem;
	public MemberSuperClassCompletionRequestor(MemberTabItem m) {
		tabItem = m;
	}
	
	public StubTypeContext getStubTypeContext() {
		return tabItem.getSuperClassStubTypeContext();
	}
}
