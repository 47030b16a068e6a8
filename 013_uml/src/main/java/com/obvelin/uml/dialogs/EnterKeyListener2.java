/*
 * Makes Enter in the frame type combo act like OK by calling FrameTypeDialog.okPressed when the
 * key code is a carriage return.
 */
package com.obvelin.uml.dialogs;

import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

class EnterKeyListener2 extends KeyAdapter{
	@Override
	public void keyPressed(KeyEvent e) {
		if ((e.keyCode == '\r')) {
			owner.okPressed();
		}		
	}

	final FrameTypeDialog owner;
	
	EnterKeyListener2(FrameTypeDialog owner){
		this.owner=owner;
	}
}
