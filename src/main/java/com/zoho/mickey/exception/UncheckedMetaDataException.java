package com.zoho.mickey.exception;

import com.adventnet.db.persistence.metadata.MetaDataException;

/**
 * Wraps a {@link MetaDataException} with an unchecked exception.
 */
public class UncheckedMetaDataException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public UncheckedMetaDataException(MetaDataException cause) {
        super(cause);
    }
}
