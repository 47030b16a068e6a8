/*
 * Holds what ties a profile element to a diagram type, an element type and a stereotype's
 * qualified name, and finds the UML element and stereotype through the model it is given.
 * getElement needs the model to be a SchemaEditModel whose model object is set, and getStereotype
 * and getStereotypeValue go through it, so they throw IllegalStateException until setModel has
 * supplied such a model. Subclasses supply menu entries by implementing addActions and
 * addNewActions, which call the add methods here. getActions and getNewActions clear the matching
 * list, run that hook and copy the list into an array.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.common.utils.Properties;
import com.obvelin.uml.std.external.profile.ProfileFragment;
import com.obvelin.uml.std.external.profile.ObvelinProfile;
import com.obvelin.uml.std.external.profile.Types;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Stereotype;

/**
 * 
 * Base class of all profile elements.
 * 
 */
public abstract class ProfileElementSupport implements ProfileFragment,
		Types {

	/**
	 * Separator between the namespace part and the simple name of a stereotype's qualified name;
	 * getStereotypeShortName cuts the name at its first occurrence.
	 */
	private static final String SEPARATOR = "::"; //$NON-NLS-1$

	/** The profile that this element comes from */
	private ObvelinProfile profile;
	/** The diagram type */
	private int diagramType;
	/** The element type */
	private int elementType;
	/** The stereotype fully qualified name mapped to this element */
	private String stereotypeFullName;
	/** The contribution items collected by {@link #addNewActions()} */
	private final List newActionList = new ArrayList();
	/** The contribution items collected by {@link #addActions()} */
	private final List actionList = new ArrayList();
	/** The model backing this profile element */
	public Object model;
	/** The project this element was initialized with */
	public IProject project;

	/**
	 * Constructor for ProfileElementSupport.
	 */
	public ProfileElementSupport(ObvelinProfile profile, int diagramType,
			int elementType, String stereotypeFullName) {
		this.profile = profile;
		this.diagramType = diagramType;
		this.elementType = elementType;
		this.stereotypeFullName = stereotypeFullName;
	}

	/**
	 * The no-argument constructor leaves profile, stereotype name and model null and both types at
	 * 0, so the setters must run before getElement or getStereotype is used.
	 */
	public ProfileElementSupport() {
	}

	public void setProfile(ObvelinProfile profile) {
		this.profile = profile;
	}

	public ObvelinProfile getProfile() {
		return profile;
	}

	public void setModel(Object model) {
		this.model = model;
	}

	public Object getModel() {
		return model;
	}

	public Element getElement() {
		// The instanceof test alone already rejects null, so a missing model and a model of
		// another type fail here with the same message rather than with a ClassCastException
		// below.
		if (model == null || !(model instanceof SchemaEditModel)) {
			throw new IllegalStateException("Model field is not set."); //$NON-NLS-1$
		}
		Element element = (Element) ((SchemaEditModel) model).getModelObject();
		if (element == null) {
			throw new IllegalStateException("Cannot locate model object."); //$NON-NLS-1$
		}
		return element;
	}

	public void setDiagramType(int type) {
		this.diagramType = type;
	}

	public void setElementType(int type) {
		this.elementType = type;
	}

	public int getDiagramType() {
		return diagramType;
	}

	public int getElementType() {
		return elementType;
	}

	public IContributionItem[] getActions() {
		// Clearing first makes each call rebuild the list from scratch, so calling getActions
		// twice does not return each item twice.
		actionList.clear();
		addActions();
		return (IContributionItem[]) actionList
				.toArray(new IContributionItem[actionList.size()]);
	}

	public IContributionItem[] getNewActions() {
		newActionList.clear();
		addNewActions();
		return (IContributionItem[]) newActionList
				.toArray(new IContributionItem[newActionList.size()]);
	}

	public void setStereotype(String stereotypeFullName) {
		this.stereotypeFullName = stereotypeFullName;
	}

	public Stereotype getStereotype() {
		// Looks the stereotype up by qualified name among those applied to this element; a
		// stereotype that exists in the profile but is not applied gives null and so the exception
		// below.
		Stereotype stereo = getElement().getAppliedStereotype(
				getStereotypeFullName());
		if (stereo == null) {
			throw new IllegalStateException(
					"Cannot locate stereotype object."); //$NON-NLS-1$
		}
		return stereo;
	}

	public String getStereotypeFullName() {
		return stereotypeFullName;
	}

	public String getStereotypeShortName() {
		String stereo = getStereotypeFullName();
		// Example: "Profile::Entity" has "::" at index 7, so the substring starts at 9 and gives
		// "Entity". For "A::B::C" only the first separator is cut, giving "B::C". A null name or
		// one without "::" gives null.
		if (stereo != null && stereo.indexOf(SEPARATOR) != -1) {
			return stereo.substring(stereo.indexOf(SEPARATOR)
					+ SEPARATOR.length());
		}
		return null;
	}

	public String getStereotypeValue(String propertyName) {
		// Either lookup may throw IllegalStateException, and the cast needs the tagged value to be
		// a String.
		return (String) getElement().getValue(getStereotype(), propertyName);
	}

	public void init(IProject project) {
		this.project = project;
	}

	/**
	 * @return the properties of the model, or null if no model is set
	 */
	public Properties getProperties() {
		if (model == null)
			return null;
		// The cast needs the model to be a GraphicalEditModel.
		return ((GraphicalEditModel) model).getProperties();
	}

	/**
	 * Passes the given properties to the model.
	 * 
	 * @return false if no model is set
	 */
	public boolean setProperties(Properties aProps) {
		if (model == null)
			return false;
		((GraphicalEditModel) model).setProperties(aProps);
		return true;
	}

	public void addAction(IAction action) {
		// Wraps the action so it lands in the same list as plain contribution items and keeps its
		// place in call order.
		addContributionItem(new ActionContributionItem(action));
	}

	public void addContributionItem(IContributionItem item) {
		actionList.add(item);
	}

	public void addNewAction(IAction action) {
		addNewContributionItem(new ActionContributionItem(action));
	}

	public void addNewContributionItem(IContributionItem item) {
		newActionList.add(item);
	}

	public abstract void addNewActions();

	public abstract void addActions();

}
