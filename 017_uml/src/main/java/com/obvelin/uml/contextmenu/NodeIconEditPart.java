/*
 * Icon edit part for nodes that picks its image from a state value and is dragged with an
 * IconDragTracker.
 */
package com.obvelin.uml.contextmenu;

import org.eclipse.gef.DragTracker;
import org.eclipse.swt.graphics.Image;

public class NodeIconEditPart extends AbstractIconEditPart {

	public NodeIconEditPart(BaseNodeEditPart part, IconModel model, String message) {
		super(part, model, message);
	}

	/**
	 * 根据状态取得图标
	 */
	@Override
	public Image getIcon(int state) {
		Image image;
		// States 8, 16 and 4 pick the min, max and mid node icons; any other value, including 0,
		// falls back to the default icon.
		if (state == 8) {
			image = EditorImages.getImage(EditorImages.NODE_ICON_MIN);
		} else if (state == 16) {
			image = EditorImages.getImage(EditorImages.NODE_ICON_MAX);
		} else if (state == 4) {
			image = EditorImages.getImage(EditorImages.NODE_ICON_MID);
		} else {
			image = EditorImages.getImage(EditorImages.NODE_ICON_DEFAULT);
		}
		return image;
	}

	/**
	 * 创建拖动跟踪器
	 */
	@Override
	public DragTracker createDragTracker() {
		return new IconDragTracker(this);
	}

}
