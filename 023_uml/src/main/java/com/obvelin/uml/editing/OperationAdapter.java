/*
 * Adapter that exposes a constructor builder, held by the member-data base class, through the
 * operation data holder interface. Each getter forwards to the builder, and setName writes the new
 * name straight into it.
 */
package com.obvelin.uml.editing;

import com.obvelin.uml.common.utils.Properties;
import com.obvelin.uml.std.external.profile.OperationDataHolder;
import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import java.util.Collection;

public class OperationAdapter extends MemberDataAdapter implements
		OperationDataHolder {

	public OperationAdapter(ConstructorBuilder op, SchemaEditModel schemaModel,
			Properties properties) {
		super(op, schemaModel, properties);
	}

	public Collection getExceptions() {
		return getMember().getExceptions();
	}

	public String getImplementation() {
		return getMember().getImplementation();
	}

	public String[] getParameterNames() {
		return getMember().getParameterNames();
	}

	public Collection getParameters() {
		return getMember().getParameters();
	}

	public boolean isAbstract() {
		return getMember().isAbstract();
	}

	public boolean isSynchronized() {
		return getMember().isSynchronized();
	}

	public String getName() {
		return getMember().getName();
	}

	public void setName(String name) {
		getMember().setName(name);
	}

	/**
	 * Narrows the inherited member field to a ConstructorBuilder for the forwarding methods above.
	 */
	private ConstructorBuilder getMember() {
		return (ConstructorBuilder) super.member;
	}
}
