/*
 * Empty Serializable class that declares no fields or methods.
 */
package com.norridex.duke.duke_common.model.publicOpinion;

import java.io.Serializable;

public class NewDetailBean implements Serializable {
}
