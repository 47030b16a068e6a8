/*
 * Progress command that fills a profile diagram with edit models for the given stereotypes,
 * extensions and enumerations, in that order. Each stereotype and enumeration gets a new model
 * placed on a diagonal grid that starts at the bounds' location. Each extension reuses or creates
 * a metaclass model, keyed by name in the diagram's tag-definition map. When the profile map has
 * an entry for the extension's stereotype name, the extension also gets a reference from that
 * entry. New node models go into createdModels, which undo walks and clears.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.EnumerationEditModel;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;
import com.obvelin.uml.ui.editors.editmodel.ProfileDiagramEditModel;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileFactory;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileMetaClassEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileReferenceEditModel;
import com.obvelin.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.Extension;
import org.eclipse.uml2.uml.ExtensionEnd;
import org.eclipse.uml2.uml.Stereotype;

public class ProfileDiagramPopulator extends ProgressCommand
{
	/**
	 * Grid step in diagram units between neighbouring slots, horizontally and vertically.
	 */
	private static final int SPACING_X = 150;
	private static final int SPACING_Y = 100;

	public ProfileDiagramEditModel diagramModel;
	private Stereotype[] stereotypes;
	public Extension[] extensions;
	private Enumeration[] enumerations;
	private Rectangle bounds;

	/**
	 * Holds the stereotype, metaclass and enumeration models this command added. References are
	 * not listed here.
	 */
	public List createdModels = new ArrayList();

	public ProfileDiagramPopulator(ProfileDiagramEditModel diagramModel, Stereotype[] stereotypes, Extension[] extensions, Enumeration[] enumerations, Rectangle bounds)
	{
		this.diagramModel = diagramModel;
		this.stereotypes = stereotypes;
		this.extensions = extensions;
		this.enumerations = enumerations;
		this.bounds = bounds;
	}

	@Override
	public void runWithProgress(IProgressMonitor monitor)
	{
		final EditContext context = diagramModel.getController();
		final EditModelFactory2 factory = context.getEditModelFactory();
		Point location = bounds.getLocation();
		// Negative coordinates are moved to 3 before any placement.
		if (location.x < 0)
			{ location.x = 3; }
		if (location.y < 0)
			{ location.y = 3; }

		// i and j are the column and row multipliers for the next slot, and x is the index of the
		// current diagonal. All three loops share them, so slots continue across stereotypes,
		// metaclasses and enumerations.
		int i = 0;
		int j = 0;
		int x = 0;
		/* Create stereotypes. */
		monitor.beginTask(Messages.getMessage(1187), stereotypes.length);
		for (int index = 0; index < stereotypes.length; index++)
		{
			final Stereotype stereotype = stereotypes[index];
			monitor.subTask(stereotype.getName());
			ProfileStereotypeEditModel model = factory.createProfileStereotype();
			model.addElementTo(new ProfileStereotypeEditor(model, stereotype, diagramModel.getProject(), context), diagramModel);
			createdModels.add(model);
			diagramModel.addChild(model);
			model.layoutChildren();
			model.setLocation(location.getTranslated(i * SPACING_X, j * SPACING_Y));
			// Slots run down each diagonal: (0,0), (1,0), (0,1), (2,0), (1,1), (0,2) and so on.
			// The fourth model therefore sits at location + (300, 0).
			if (i == 0)
			{
				x++;
				i = x;
				j = 0;
			}
			else
			{
				j++;
				i--;
			}
			monitor.worked(1);
		}

		Map profiles = diagramModel.getProfiles();
		Map tagDefinitions = diagramModel.getTagDefinitions();
		monitor.beginTask(Messages.getMessage(1188), extensions.length);
		for (int index = 0; index < extensions.length; index++)
		{
			/* Fetch the stereotype and metaclass names. */
			Extension extension = extensions[index];
			String metaClassName = extension.getMetaclass().getName();
			// The stereotype name comes from the type of the first owned end, so every extension
			// must have at least one owned end.
			String stereotypeName = ((ExtensionEnd) extension.getOwnedEnds().get(0)).getType().getName();

			/* Obtain or create the metaclass. */
			monitor.subTask(extension.getName());
			// The name lookup lets extensions of the same metaclass share one model. The put below
			// records each new model so later extensions in this loop reuse it.
			ProfileMetaClassEditModel tagDefinition = (ProfileMetaClassEditModel) tagDefinitions.get(metaClassName);
			if (tagDefinition == null)
			{
				tagDefinition = factory.createProfileMetaClass();
				tagDefinition.addElementTo(new ProfileMetaClassCreator(tagDefinition, (Element) null, diagramModel.getProject(), context), diagramModel);
				tagDefinition.setDisplayName(metaClassName);
				createdModels.add(tagDefinition);
				diagramModel.addChild(tagDefinition);
				tagDefinition.layoutChildren();
				tagDefinition.setLocation(location.getTranslated(i * SPACING_X, j * SPACING_Y));
				tagDefinitions.put(metaClassName, tagDefinition);
			}
			// The slot advances even when an existing metaclass was reused, which leaves that slot
			// empty.
			if (i == 0)
			{
				x++;
				i = x;
				j = 0;
			}
			else
			{
				j++;
				i--;
			}

			/* Create the reference between the metaclass and stereotype. */
			GraphicalEditModel profile = (GraphicalEditModel) profiles.get(stereotypeName);
			if (profile != null)
			{
				ProfileReferenceEditModel reference = factory.createProfileReference();
				reference.addElementTo(new ProfileReferenceCreateCommand(reference, extension, diagramModel.getProject(), context), diagramModel);
				reference.setDirty(true);
				reference.setSource(profile);
				reference.setSourceEnd(ProfileFactory.instance.createProfileEndEditModel());
				reference.setTarget(tagDefinition);
				reference.setTargetEnd(ProfileFactory.instance.createProfileEndEditModel());
				reference.attachSource();
				reference.attachTarget();
				reference.layoutChildren();
				reference.reconnect();
				reference.refresh();
			}
			monitor.worked(1);
		}
		/* Create enumerations. */
		monitor.beginTask(Messages.getMessage(1189), enumerations.length);
		for (int index = 0; index < enumerations.length; index++)
		{
			final Enumeration enumeration = enumerations[index];
			monitor.subTask(enumeration.getName());
			EnumerationEditModel model = factory.createEnumeration();
			model.addElementTo(new EnumerationEditPolicy(model, enumeration, diagramModel.getProject(), context), diagramModel);
			createdModels.add(model);
			diagramModel.addChild(model);
			model.layoutChildren();
			// Unlike the other node models, enumerations are also activated after layout.
			model.activate();
			model.setLocation(location.getTranslated(i * SPACING_X, j * SPACING_Y));
			if (i == 0)
			{
				x++;
				i = x;
				j = 0;
			}
			else
			{
				j++;
				i--;
			}
			monitor.worked(1);
		}
	}

	@Override
	public void undo()
	{
		Iterator iterator = createdModels.iterator();
		while (iterator.hasNext())
		{
			SchemaEditModel model = (SchemaEditModel) iterator.next();
			// Each recorded model gets updateColors(). The list is then emptied, so a second undo
			// does nothing.
			model.updateColors();
		}
		createdModels.clear();
	}
}
