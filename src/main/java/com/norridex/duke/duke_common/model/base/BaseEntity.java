package com.norridex.duke.duke_common.model.base;

import java.io.Serializable;

/**
 * Base of the entity beans; Serializable, so beans can be cached and passed in intents.
 */
public class BaseEntity implements Serializable {

    /**
     * Applies to BaseEntity only; each subclass without its own gets a computed UID.
     */
    private static final long serialVersionUID = 1L;
}
