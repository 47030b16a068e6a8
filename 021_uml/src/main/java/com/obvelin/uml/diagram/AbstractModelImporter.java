/*
 * Abstract base for importers: it passes the id, model name and file extension to
 * ModelExchangeBase and adds the IImporter contract.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.common.exchange.IImporter;

/**
 * Basic importer implementation
 *
 */
public abstract class AbstractModelImporter extends ModelExchangeBase implements IImporter {
    
    /**
     *	Constructor for AbstractModelImporter.
     */
    public AbstractModelImporter(String id, String modelName, String fileExtension) {
        super(id, modelName, fileExtension);
    }
}
