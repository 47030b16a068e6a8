/*
 * Forwards each text change in the control to the owning TextFieldEditor's onTextModified, which
 * copies the text and fires a value change.
 */
package com.obvelin.uml.database;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

class TextModifyListener4 implements ModifyListener
{
	final TextFieldEditor owner;
	
	TextModifyListener4(TextFieldEditor editor)
	{
		super();
		this.owner = editor;
	}

	public void modifyText(ModifyEvent e)
	{
		owner.onTextModified(e);
	}

}
