/*
 * Abstract importer base that forwards tool kind, name and description to AbstractExchangeTool and
 * adopts IImporter.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.common.exchange.IImporter;

public abstract class BaseImporter extends AbstractExchangeTool implements IImporter {

	public BaseImporter(String toolKind, String name, String description) {
		super(toolKind, name, description);
	}

}
