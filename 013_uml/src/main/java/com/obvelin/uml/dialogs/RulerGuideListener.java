/*
 * Forwards a guide's property changes to the provider's RulerChangeListeners. An event named
 * "Ruler.children.changed" is reported as a change in the attachment of the part carried as its
 * new value; any other property is reported as a guide move.
 */
package com.obvelin.uml.dialogs;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.gef.rulers.RulerChangeListener;

class RulerGuideListener implements PropertyChangeListener {
	RulerGuideListener(BoardRulerProvider boardRulerProvider) {
		this.provider = boardRulerProvider;		
	}
	final BoardRulerProvider provider;

	public void propertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyName().equals("Ruler.children.changed"))
			for (int i = 0; i < provider.getListeners().size(); i++)
				((RulerChangeListener) provider.getListeners().get(i)).notifyPartAttachmentChanged(evt.getNewValue(), evt.getSource());
		else
			for (int i = 0; i < provider.getListeners().size(); i++)
				((RulerChangeListener) provider.getListeners().get(i)).notifyGuideMoved(evt.getSource());
	}

}
