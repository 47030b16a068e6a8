/*
 * Watches the board and, on a ruler unit change, passes the board's current unit value (not the
 * event's new value) to each of the provider's RulerChangeListeners; it ignores other board
 * properties.
 */
package com.obvelin.uml.dialogs;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.gef.rulers.RulerChangeListener;

class RulerUnitsListener implements PropertyChangeListener {
	RulerUnitsListener(BoardRulerProvider boardRulerProvider) {
		this.provider = boardRulerProvider;		
	}
	final BoardRulerProvider provider;

	public void propertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyName().equals("Ruler.units.changed"))
			for (int i = 0; i < provider.getListeners().size(); i++)
				((RulerChangeListener) provider.getListeners().get(i)).notifyUnitsChanged(provider.board.getRulerUnit().getValue());

	}

}
