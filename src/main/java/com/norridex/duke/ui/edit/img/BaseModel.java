/*
 * An empty class with no fields or methods.
 */
package com.norridex.duke.ui.edit.img;

public class BaseModel {

}
