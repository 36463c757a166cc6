/*
 * Declares an empty public class with no fields or methods.
 */
package com.norridex.duke.rmtpublish.placeholder;

public class PublishPlaceholder {
}
