package com.obvelin.uml.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AssociationEndTest {

	/** A many-valued end takes the field's declared type as its container, not the field's name. */
	@Test
	public void manyValuedEndReportsTheFieldTypeAsContainer() {
		ReverseAttribute attribute = new ReverseAttribute(null, "items", 0);
		attribute.source = new ReversedProperty("items", "Ljava/util/List;", 0);
		AssociationEnd end = new AssociationEnd(null, attribute);
		end.spec = new MemberInfo("p/Item", Boolean.TRUE);
		end.resolve();
		assertEquals("java/util/List", end.getContainerType());
	}
}
