/*
 * Undoable command that moves and resizes one graphical edit model in a sequence diagram. Callers
 * first set the model, which snapshots its current size and location for undo, and then the new
 * bounds. Execute applies them, pins a negative y to zero and updates the diagram's frames. Undo
 * restores the frames and the saved bounds.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.ActivationEditModel;
import com.obvelin.uml.ui.editors.editmodel.FrameHelper;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.InstanceEditModel;
import com.obvelin.uml.ui.editors.editmodel.SequenceDiagramEditModel;

import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;

/**
 * 移动、重新设置图表大小的命令
 * @see AbstractActivationEditModel
 *
 */
 public class MoveResizeCommand extends CommandBase {

	private GraphicalEditModel editModel;
	
	private FrameHelper frameHelper;

	private Point oldLocation;

	private Point location;

	private Dimension oldSize, size;

	/**
	 * 执行命令
	 */
	public void execute() {
		// A drop at y=-12 lands at y=0. This changes the Point object that was passed to
		// setLocation.
		if(location.y < 0)
			location.y = 0;
		editModel.setLocation(location);
		
		editModel.setSize(size);
		
		// frameHelper is only created here, so undo must not run before execute.
		frameHelper = FrameHelper.forDiagram((SequenceDiagramEditModel)editModel.getDiagram());
		frameHelper.update();
		editModel.update();
		editModel.refresh();			
    }
	
	/**
	 * 最大底部纵坐标
	 * @return int
	 */
	public int getMaxBottom(){
		// Takes the largest y plus height over the children, using each instance's activation for
		// instance children. For example, children at y=40 h=100 and y=80 h=30 give 140. The edit
		// model must be an activation model, and no children gives 0.
		int maxbottom = 0;
		List<GraphicalEditModel> list = ((AbstractActivationEditModel)editModel).getChildren();
		for(GraphicalEditModel ges:list){
			int y = 0;
			int h = 0;
			Point location = null;
			Dimension size = null;
			if(ges instanceof AbstractActivationEditModel){
				location = ges.getAbsoluteLocation();
				size = ges.getSize();
			}else if(ges instanceof InstanceEditModel){
				ActivationEditModel activate = ((InstanceEditModel)ges).getActivation();
				location = activate.getAbsoluteLocation();
				size = activate.getSize();
			}
			y = location.y;
			h = size.height;
			maxbottom = Math.max(maxbottom,y+h);
			
		}
		return maxbottom;
	}
	
	
	/**
	 * 撤销
	 */
	public void undo() {
		frameHelper.restore();
		editModel.setLocation(oldLocation);
		editModel.setSize(oldSize);
		editModel.refresh();		
	}
	/**
	 * 释放
	 */
	public void dispose() {
		super.dispose();
		size=null;
		location = null;
		oldSize = null;
		oldLocation = null;		
		editModel = null;
		
	}

	public String getCommandName() {
		// Keeps the text after the last dot, so a.b.InstanceEditModel gives InstanceEditModel.
		String clsName = ((Object) editModel).getClass().getName();
		String name = clsName.substring(clsName.lastIndexOf(".") + 1);
		return Messages.getString(49) + " " + name;
	}
	
	public String getLabel() {
		// One label is used when the size is unchanged, meaning a pure move, and another when the
		// size changed.
		if (oldSize.equals(size)) {
			return Messages.getString(51);
		}
		return Messages.getString(50);
	}
	
	/**
	 * 设置图表大小
	 * @param bounds
	 */
	public void setBounds(Rectangle bounds) {
		setLocation(bounds.getLocation());
		setSize(bounds.getSize());
	}
	
	/**
	 * 设置位置
	 * @param location
	 */
	public void setLocation(Point location) {
		this.location = location;
	}
	
	/**
	 * 设置绘图器
	 * @param part
	 */
	public void setEditPart(GraphicalEditPart part) {
		setEditModel((GraphicalEditModel) part.getModel());
	}

	/**
	 * 设置绘图器数据
	 * @param model
	 */
	public void setEditModel(GraphicalEditModel model) {
		editModel = model;
		// The undo snapshot is taken here, so the model must be set before any new bounds are
		// applied.
		oldSize = model.getSize();
		oldLocation = model.getLocation();
	}


	/**
	 * 设置大小
	 * @param size
	 */
	public void setSize(Dimension size) {
		this.size = size;
	}

}
