/*
 * Abstract base for importers that passes an id, name and description to the shared exchange-tool
 * base.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.exchange.IImporter;

public abstract class AbstractImporter extends ExchangeToolBase implements
		IImporter {

	public AbstractImporter(String id, String name, String description) {
		super(id, name, description);
	}
}
