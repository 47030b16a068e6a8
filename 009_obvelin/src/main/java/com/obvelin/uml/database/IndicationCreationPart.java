package com.obvelin.uml.database;

import com.obvelin.database.DatabasePlugin;

import org.eclipse.gef.DragTracker;
import org.eclipse.swt.graphics.Image;

/**
 * Icon handle that starts indication creation when dragged.
 */
public class IndicationCreationPart extends IconDragCreationHandle {
	public IndicationCreationPart(ConnectableEditPart paramConnectableEditPart, HandleLocation paramHandleLocation, String paramString) {
		super(paramConnectableEditPart, paramHandleLocation, paramString);
	}

	protected DragTracker createDragTracker() {
		// Each drag gets a new tool.
		IndicationCreationTool localTool = new IndicationCreationTool(this);
		return localTool;
	}

	protected Image getIcon(int paramInt) {
		Image localImage = null;
		// Three specific values each get their own icon. Any other value falls back to the fourth.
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
		// The image descriptor key comes from Messages2, so a changed key changes which image
		// loads.
		return ImageUtil.getImage(DatabasePlugin.getPlugin()
				.getImageDescriptor(Messages2.getString(paramInt)));
	}
}
