package com.obvelin.uml.editing;

import com.obvelin.uml.common.uml2.model.IUMLModelRepository;
import com.obvelin.uml.diagram.PolicyExtensions;
import com.obvelin.uml.dialogs.ModelService;
import com.obvelin.uml.std.external.CycleExplorerView;
import com.obvelin.uml.std.external.DependencyView;

import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Element;

public class ExplorerActions implements ModelService {
	/**
	 * Created once per instance; getPolicyExtensions always returns this same holder.
	 */
	private final PolicyExtensions holder = new DefaultItemHolder(1);

	public PolicyExtensions getPolicyExtensions() {
		return holder;
	}

	/**
	 * The std edition keeps no model repository of its own.
	 */
	public IUMLModelRepository getModelRepository() {
		return null;
	}

	public void refreshElement(IProject currentProject, Element element,
			Collection projects) {
		// The element is passed before the project here, unlike this method's own parameter order.
		DependencyView.show(element, currentProject, projects);
	}

	public void showCycles(Collection projects) {
		CycleExplorerView.show(projects);
	}
}
