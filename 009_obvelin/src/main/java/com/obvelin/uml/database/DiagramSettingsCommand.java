package com.obvelin.uml.database;

import com.obvelin.uml.ui.editors.editmodel.DatabaseDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.draw2d.geometry.Dimension;

/**
 * Applies eight diagram flags given through the setShow setters and can undo them. A flag never
 * set is passed on as null.
 */
public class DiagramSettingsCommand extends EditModelCommand {

	private DatabaseDiagramEditModel editModel;

	private Boolean savedFlag1, savedFlag2, savedFlag3, savedFlag4, savedFlag5,
			savedFlag6, savedFlag7, savedFlag8;

	private Boolean newFlag1, newFlag2, newFlag3, newFlag4, newFlag5, newFlag6,
			newFlag7, newFlag8;

	/**
	 * Keyed by child edit model. Children added after execute are not tracked.
	 */
	private Map savedSizes = new HashMap();

	/**
	 * Constructor.
	 * 
	 * @param editModel
	 *            the edited diagram
	 */
	public DiagramSettingsCommand(DatabaseDiagramEditModel editModel) {
		super(Messages2.getString(280)); 
		this.editModel = editModel;
	}

	public void execute() {
		// Current values are saved before any flag is overwritten, so undo restores the values
		// from before this execute. Undo sets the flags in the same order.
		saveFlags();
		editModel.setShowNullable(newFlag2);
		editModel.setShowColumns(newFlag8);
		editModel.setShowTypes(newFlag1);
		editModel.setShowIndexes(newFlag3);
		editModel.setShowKeys(newFlag4);
		editModel.setShowDefaults(newFlag5);
		editModel.setShowTriggers(newFlag6);
		editModel.setShowComments(newFlag7);
		// Child sizes are recorded before the change is announced and the children refreshed, so
		// undo restores the sizes from before that refresh.
		saveSizes();
		editModel.enable();
		refreshChildren();
	}

	public void undo() {
		editModel.setShowNullable(savedFlag2);
		editModel.setShowColumns(savedFlag8);
		editModel.setShowTypes(savedFlag1);
		editModel.setShowIndexes(savedFlag3);
		editModel.setShowKeys(savedFlag4);
		editModel.setShowDefaults(savedFlag5);
		editModel.setShowTriggers(savedFlag6);
		editModel.setShowComments(savedFlag7);
		restoreSizes();
		editModel.enable();
		refreshChildren();
	}

	private void saveFlags() {
		savedFlag1 = editModel.getShowTypes();
		savedFlag3 = editModel.getShowIndexes();
		savedFlag4 = editModel.getShowKeys();
		savedFlag2 = editModel.getShowNullable();
		savedFlag5 = editModel.getShowDefaults();
		savedFlag6 = editModel.getShowTriggers();
		savedFlag7 = editModel.getShowComments();
		savedFlag8 = editModel.getShowColumns();
	}

	/**
	 * Each child re-reads the flags it falls back to and packs to its new content ('Model.layout.pack').
	 */
	private void refreshChildren() {
		for (Iterator iter = editModel.getChildren().iterator(); iter.hasNext();) {
			((GraphicalEditModel) iter.next()).activate();
		}
	}

	private void saveSizes() {
		for (Iterator iter = editModel.getChildren().iterator(); iter.hasNext();) {
			GraphicalEditModel element = (GraphicalEditModel) iter.next();
			savedSizes.put(element, element.getSize());
		}
	}

	private void restoreSizes() {
		// Only children present at execute time are resized.
		for (Iterator iter = savedSizes.keySet().iterator(); iter.hasNext();) {
			GraphicalEditModel element = (GraphicalEditModel) iter.next();
			element.setSize((Dimension) savedSizes.get(element));
		}
	}

	public void dispose() {
		// After clearing, undo would restore the flags but no sizes.
		savedSizes.clear();
	}

	/**
	 * @param newFlag8
	 *            The newFlag8 to set.
	 */
	public void setShowColumns(Boolean newFlag8) {
		this.newFlag8 = newFlag8;
	}

	/**
	 * @param newFlag2
	 *            The newFlag2 to set.
	 */
	public void setShowNullable(Boolean newFlag2) {
		this.newFlag2 = newFlag2;
	}

	/**
	 * @param newFlag1
	 *            The newFlag1 to set.
	 */
	public void setShowTypes(Boolean newFlag1) {
		this.newFlag1 = newFlag1;
	}

	/**
	 * @param newFlag5
	 *            The newFlag5 to set.
	 */
	public void setShowDefaults(Boolean newFlag5) {
		this.newFlag5 = newFlag5;
	}

	/**
	 * @param newFlag6
	 *            The newFlag6 to set.
	 */
	public void setShowTriggers(Boolean newFlag6) {
		this.newFlag6 = newFlag6;
	}

	/**
	 * @param newFlag7
	 *            The newFlag7 to set.
	 */
	public void setShowComments(Boolean newFlag7) {
		this.newFlag7 = newFlag7;
	}

	/**
	 * @param newFlag4
	 *            The newFlag4 to set.
	 */
	public void setShowKeys(Boolean newFlag4) {
		this.newFlag4 = newFlag4;
	}

	/**
	 * @param newFlag3
	 *            The newFlag3 to set.
	 */
	public void setShowIndexes(Boolean newFlag3) {
		this.newFlag3 = newFlag3;
	}
}
