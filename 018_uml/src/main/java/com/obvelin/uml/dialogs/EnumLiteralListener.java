/*
 * Callbacks that are each given an enum constant declaration that was updated, added or removed.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.jdt.core.dom.EnumConstantDeclaration;

public interface EnumLiteralListener {
	public void updateLiteral(EnumConstantDeclaration literal);

	public void addLiteral(EnumConstantDeclaration literal);

	public void removeLiteral(EnumConstantDeclaration literal);
}
