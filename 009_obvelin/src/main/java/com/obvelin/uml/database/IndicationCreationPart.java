/*
 * Image handle that starts an indication drag. Dragging it runs an IndicationCreationTool bound to
 * this handle. Its image is loaded from the database plugin using a message key chosen from the
 * requested code.
 */
package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;

import com.obvelin.uml.diagram.AbstractNodeEditPart;
import com.obvelin.uml.diagram.HandleState;
import com.obvelin.uml.diagram.ImageHandle;

import org.eclipse.gef.DragTracker;
import org.eclipse.swt.graphics.Image;

public class IndicationCreationPart extends ImageHandle {
	public IndicationCreationPart(AbstractNodeEditPart paramConnectableEditPart, HandleState paramHandleLocation, String paramString) {
		super(paramConnectableEditPart, paramHandleLocation, paramString);
	}

	public DragTracker createDragTracker() {
		IndicationCreationTool localTool = new IndicationCreationTool(this);
		return localTool;
	}

	public Image renderImage(int paramInt) {
		Image localImage = null;
		// Only codes 8, 16 and 4 have their own key; every other code, 0 included, falls back to
		// the last key.
		if (paramInt == 8)
			localImage = loadIcon(2049);
		else if (paramInt == 16)
			localImage = loadIcon(2050);
		else if (paramInt == 4)
			localImage = loadIcon(2051);
		else
			localImage = loadIcon(2052);
		return localImage;
	}

	protected Image loadIcon(int paramInt) {
		return ImageUtil.getImage(DatabasePlugin.getPlugin()
				.getImageDescriptor(Messages2.getString(paramInt)));
	}
}
