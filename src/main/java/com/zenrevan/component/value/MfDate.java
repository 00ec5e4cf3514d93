package com.zenrevan.component.value;

import java.io.Serializable;

/**
 * yyyyMMdd 숫자 문자열의 날짜. toString()도 숫자 그대로 돌려준다.
 */
public class MfDate implements Serializable {

	private static final long serialVersionUID = -7392013584921178620L;
	protected String value;

	public MfDate(String value) {
		this.value = value;
	}

	public String getPlain() {
		return value;
	}

	public String toString() {
		return value;
	}
}
