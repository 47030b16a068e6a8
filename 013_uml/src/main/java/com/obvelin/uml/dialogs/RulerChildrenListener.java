/*
 * Listens to a ruler for guide list changes. It hooks or unhooks the provider's guide listener on
 * the affected guide, then tells every registered RulerChangeListener that the guide was
 * reparented.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.board.Guide;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.gef.rulers.RulerChangeListener;

class RulerChildrenListener implements PropertyChangeListener {
	RulerChildrenListener(BoardRulerProvider boardRulerProvider) {
		this.provider = boardRulerProvider;
	}

	final BoardRulerProvider provider;

	public void propertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyName().equals("Ruler.children.changed")) {
			Guide guide = (Guide) evt.getNewValue();
			// The guide's membership after the change gives the direction: a guide now in the list
			// was added and is hooked, otherwise it was removed and is unhooked.
			if (provider.getGuides().contains(guide))
                guide.addPropertyChangeListener(provider.guideListener);
            else
                guide.removePropertyChangeListener(provider.guideListener);
            for (int i = 0; i < provider.getListeners().size(); i++)
				((RulerChangeListener) provider.getListeners().get(i)).notifyGuideReparented(guide);
		}
	}
}
