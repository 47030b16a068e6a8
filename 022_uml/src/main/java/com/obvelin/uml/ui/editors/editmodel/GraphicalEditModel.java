package com.obvelin.uml.ui.editors.editmodel;

import com.obvelin.uml.common.utils.Properties;
import com.obvelin.uml.diagram.BaseComparator;
import com.obvelin.uml.diagram.CommandResult;
import com.obvelin.uml.diagram.EditContext;
import com.obvelin.uml.ui.editors.editmodel.board.Guide;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.RGB;

/**
 * Graphical Edit Model, the uml graphics element can be created and operated.
 */
public interface GraphicalEditModel extends ActiveObject {
	
	/**
	 * The display name has its own getter and setter, separate from getLabel, getText and
	 * getDescription.
	 */
	String getDisplayName();
	
	void setDisplayName(String displayName);
	
	/**
	 * Properties are kept under string keys. getProperty returns Object, so callers cast back to
	 * the type they stored.
	 */
	void setProperty(String key, Object property);
	
	Object getProperty(String key);
	
	void removeProperty(String key);
	
	/**
	 * gets state from this model
	 * 
	 */
	EditModelState getState();

	/**
	 * Returns whether this model contains the given model.
	 */
	boolean contains2(GraphicalEditModel model);

	ModuleEditModel getModule();

	/**
	 * Model relayout.
	 * 
	 */
	void layout2();

	/**
	 * Get whether this Model was selected.
	 * 
	 * @return if selected is <code>true</code>,otherwise <code>false</code>.
	 */
	boolean isSelected();

	/**
	 * Get whether this Model was enabled.
	 * 
	 * @return if enabled is <code>true</code>,otherwise <code>false</code>.
	 */
	boolean isEnabled();

	/**
	 * Sets the state.
	 * 
	 * @param state the state to set
	 */
	void setState(EditModelState state);

	/**
	 * Returns the label.
	 * 
	 * @return String label;
	 */
	String getLabel();

	/**
	 * Sets the label. 
	 * 
	 * @param label The label to set
	 */

	void setLabel(String label);

	/**
	 * Gets the foreground color.
	 * 
	 */
	RGB getForeground();

	/**
	 * Sets the foreground color. 
	 * 
	 * @param foreground The foregroundColor to set
	 */
	void setForeground(RGB foreground);

	/**
	 * Gets the background color.
	 * 
	 */
	RGB getBackground();

	/**
	 * Sets the background color. 
	 * 
	 * @param newBackGround The backgroundColor to set
	 */
	void setBackground(RGB newBackGround);

	/**
	 * The background color in its text form "red,green,blue" (null when none is set), as
	 * FillColorCommand reads and sets it.
	 */
	String getFillColor();

	void setFillColor(String fillColor);
	
	/**
	 * Gets the foreground color Object.
	 */
	Color getForegroundColor();

	/**
	 * Gets the background color Object.
	 * 
	 */
	Color getBackgroundColor();
	
	void updateColors();
	
	/**
	 * Gets the parent model.
	 * 
	 */
	GraphicalEditModel getParent();


	/**
	 * Sets the parent. 
	 * 
	 * @param parent The parent to set
	 */
	void setParent(GraphicalEditModel parent);

	/**
	 * Add a child to this model.
	 * 
	 * @param child
	 *            Add a child <code>GraphicalEditModel</code>
	 */
	GraphicalEditModel addChild(GraphicalEditModel child);

	/**
	 * Get all the children of this model .
	 * 
	 * @return List this model's children including their children.
	 */
	List getChildren();

	/**
	 * Return all the children of the specify type .
	 * 
	 * @param type
	 *            sppecific children kind.
	 * @return List with children of the sppecific type.
	 */
	List getChildrenOfType(Class type);

	/**
	 * Insert a child model on the specify position.
	 * 
	 * @param child
	 *            insert child
	 * @param index
	 *            specify position
	 * @return the child with which model
	 */
	GraphicalEditModel insertChild(GraphicalEditModel child, int index);

	/**
	 * Raw EList with no element type, like getTargetWires, getOutWires and getInWires. Callers
	 * cast each element.
	 */
	EList getChildEditModels();

	/**
	 * Moves the child to the front (index 0) of the child list, where it is drawn first, behind
	 * its siblings.
	 * 
	 * @param child
	 *            the child to move.
	 */
	void moveChildToFront(GraphicalEditModel child);

	/**
	 * Returns the neighbour just before this model; getNextSibling returns the one just after.
	 */
	GraphicalEditModel getPreviousSibling();

	GraphicalEditModel getNextSibling();

	/**
	 * Get the parent which was tagged to owner property.
	 * 
	 */
	GraphicalEditModel getOwner();

	/**
	 * The nearest schema model holding this model, starting with this model.
	 */
	SchemaEditModel getSchemaModel();

	String getQualifiedName();

	/**
	 * Translates a rectangle given relative to this model into diagram coordinates.
	 */
	void translateToAbsolute(Rectangle rect);

	/**
	 * Tells the listeners that the children list changed.
	 */
	void notifyChildrenChanged();

	/**
	 * Sets the owner; a model whose owner follows from where it sits keeps it.
	 */
	void setOwner(GraphicalEditModel owner);

	/**
	 * Puts back a model that a move took out of this one.
	 */
	void restore(GraphicalEditModel model);

	/**
	 * Get plain text wich specify the location.
	 * 
	 * @return the plain text.
	 */
	public String getText();

	/**
	 * Returns the tooltip.
	 * 
	 * @return String tooltip;
	 */
	String getTooltip();

	/**
	 * Sets the tooltip.
	 * 
	 * @param newTooltip The tooltip to set
	 */
	void setTooltip(String newTooltip);

	/**
	 * Gets the style.
	 * 
	 * @return Object style;
	 */
	Properties getStyle();

	/**
	 * Sets the style.
	 * 
	 * @param newStyle The style to set
	 */
	void setStyle(Properties newStyle);
	
	/**
	 * Get the layout data of this Model.
	 * 
	 * @return layoutData object
	 */
	public Properties getLayoutData();

	/**
	 * Returns the attributes.
	 * 
	 * @return Object attributes;
	 */
	Properties getAttributes();

	/**
	 * Sets the attributes.
	 * 
	 * @param attributes The attributes to set
	 */
	void setAttributes(Properties attributes);

	/**
	 * Set children to model.
	 * 
	 * @param children
	 *            The children to set.
	 */
	void setChildren(List children);

	/**
	 * Moves the child to the back (last index) of the child list, where it is drawn last, in front
	 * of its siblings.
	 * 
	 * @param child
	 *            the child to move.
	 */
	void moveChildToBack(GraphicalEditModel child);

	/**
	 * Move a child one place toward the back (end) of the child list.
	 * 
	 * @param child
	 *            the child to move.
	 */
	void moveChildBackward(GraphicalEditModel child);

	/**
	 * Move a child one place toward the front (start) of the child list.
	 * 
	 * @param child
	 *            the child to move.
	 */
	void moveChildForward(GraphicalEditModel child);

	/**
	 * Adds a collection as children.
	 * 
	 * @param children
	 *            the children.
	 */
	void addChildren(List children);

	/**
	 * Removes the child from this model's children.
	 */
	void removeChild(GraphicalEditModel child);

	/**
	 * Fire to listener if some properties changed.
	 * 
	 * @return CommandResult to write the result.
	 */
	CommandResult execute(IProgressMonitor monitor);
	
	/**
	 * Receives a CommandResult, the same type execute returns, together with a progress monitor.
	 * It reports the outcome as a boolean.
	 */
	boolean runCommand(CommandResult commandResult, IProgressMonitor monitor);

	/**
	 * Time of this model will be loaded.
	 */
	void load(IProgressMonitor monitor);

	/**
	 * The model will be saved.
	 */
	void save(IProgressMonitor monitor);

	/**
	 * Let the model active.
	 */
	void activate2();

	/**
	 * Let the model un active.
	 */
	void deactivateTree();

	/**
	 * set the position value of the model, in square of screen.
	 * 
	 * @param locaiton
	 */
	void setLocation(Point locaiton);

	/**
	 * Set the model's location to (x, y), distance between this point and origin
	 * point.
	 * 
	 * @param x
	 * @param y
	 */
	void setLocation(int x, int y);

	/**
	 * set the position value of the center.
	 * 
	 * @param center
	 */
	void setCenter(Point center);

	/**
	 * Return the location of the model.
	 * 
	 */
	Point getLocation2();

	/**
	 * Returns the location translated by the locations of all ancestors.
	 * 
	 */
	Point getAbsoluteLocation();

	/**
	 * Scale the model 's x and y .
	 * 
	 * @param sx
	 * @param sy
	 */
	void scale2(float sx, float sy);

	/**
	 * Set the model's zoom property.
	 * 
	 * @param zoom
	 */
	void setZoom(float zoom);

	/**
	 * Return a point translate by the specify point.
	 * 
	 * @param point
	 * @return translated point.
	 */
	Point getTranslated2(Point point);

	/**
	 * Returns a point negated by the specify point.
	 * 
	 * @param point
	 * @return negated point.
	 */
	Point getNegated(Point point);

	/**
	 * Returns a point, with specify value differents to position of the point.
	 * 
	 * @param x
	 * @param y
	 */
	Point getPoint(int x, int y);

	/**
	 * Return a Rectangle ,intersected by the specify Rectangle.
	 * 
	 * @param rectangle
	 *            Intersect with this rectangle.
	 * @return Intersected Rectangle.
	 */
	Rectangle intersect(Rectangle rectangle);

	/**
	 * Returns the model size.
	 * 
	 * @return model size dimension.
	 */
	Dimension getSize();

	/**
	 * Set the model size.
	 * 
	 * @param size
	 */
	void setSize(Dimension size);

	void setTextExtent(String text, int wrapLength, int figureWidth);

	/**
	 * FontInfo is the form that is set and read back. getFont returns an SWT Font.
	 */
	void setFontInfo(FontInfo font);

	FontInfo getFontInfo();

	Font getFont();

	/**
	 * Single-result partner of getChildrenOfType, matched by the same Class argument.
	 */
	GraphicalEditModel getChildOfType(Class type);

	/**
	 * Figure, handle and preferred bounds are three separate Rectangles; none is defined in terms
	 * of another here.
	 */
	Rectangle getFigureBounds();

	Rectangle getHandleBounds();

	Rectangle getPreferredBounds();

	/**
	 * The renderer is typed as BaseComparator on both getter and setter.
	 */
	BaseComparator getRenderer();

	void setRenderer(BaseComparator renderer);

	/**
	 * Returns the description.
	 */
	String getDescription();

	void setDescription(String value);

	EList getTargetWires();

	GraphicalEditModel getContainer();

	/**
	 * The container is set apart from setParent and has its own accessor pair.
	 */
	void setContainer(GraphicalEditModel container);

	/**
	 * Returns dirty state
	 */
	boolean isDirty();

	/**
	 * Sets dirty state
	 */
	void setDirty(boolean flag);

	String getTypeName();

	/**
	 * A GraphicalEditModel may have several wires that are attach to its.
	 * 
	 * @return WireEditModel[] holding the attached Wires.
	 */
	WireEditModel[] getWires();

	/**
	 * Adds a wire to the model's in wires.
	 * 
	 * @param wire
	 *            The Wire to add to the model.
	 */
	void addInWire(WireEditModel wire);

	/**
	 * Adds a wire to the model's out wires.
	 * 
	 * @param wire
	 *            The Wire to add to the model.
	 */
	void addOutWire(WireEditModel wire);

	/**
	 * Removes a wire from the model's in wires.
	 * 
	 * @param wire
	 *            The Wire to remove from the model.
	 */
	void removeInWire(WireEditModel wire);

	/**
	 * Removes a wire from the model's out wires.
	 * 
	 * @param wire
	 *            The Wire to remove from the model.
	 */
	void removeOutWire(WireEditModel wire);

	/**
	 * @return a new list of the model's in wires followed by its out wires
	 */
	List getAllWires();
	
	EList getOutWires();
    
	EList getInWires();
	
	Guide getHorizontalGuide();

	void setHorizontalGuide(Guide horizontalGuide);

	Guide getVerticalGuide();
	
	void setVerticalGuide(Guide verticalGuide);

	/**
	 * Takes the possible descendant as its argument. LabelObjectEditModel declares it again with
	 * the same signature.
	 */
	boolean isAncestorOf(GraphicalEditModel child);
	
	EditContext getController();
	
	/**
	 * The timestamp is a long written by setTimestamp. touch takes no argument.
	 */
	long getTimestamp();

	void setTimestamp(long updateTime);
	
	void touch();
	
	/**
	 * The locked flag is a plain boolean pair with no argument beyond the new value.
	 */
	boolean isLocked();
	
	void setLocked(boolean locked);

	/**
	 * @return whether this model is hidden; a model with nothing behind it to hide is not.
	 */
	boolean isHidden();
	
	/**
	 * isValid2 reads the validity state and validate takes no arguments.
	 */
	boolean isValid2();
	
	void validate();

	/**
	 * The change a GraphicalEditCommand2 applies to its first model; the later models get
	 * applyFollowingChange, and undo calls revertChange on each.
	 */
	void applyChange();

	void applyFollowingChange();

	void revertChange();
}
