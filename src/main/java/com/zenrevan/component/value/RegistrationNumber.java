/*
 * Holds a number string as a serializable value; getPlain gives it back unchanged, while toString
 * puts a hyphen after the sixth character, e.g. 1234567 becomes 123456-7.
 */
package com.zenrevan.component.value;

import java.io.Serializable;

public class RegistrationNumber implements Serializable {

	private static final long serialVersionUID = -4537644357200781420L;
	protected String value;

	public RegistrationNumber(String value) {
		this.value = value;
	}

	public String getPlain() {
		return value;
	}

	public String toString() {
		return new StringBuffer(value.substring(0, 6)).append("-").append(value.substring(6)).toString();
	}
}
