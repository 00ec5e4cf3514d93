package com.zenrevan.component.sql;

import com.zenrevan.base.SystemException;

/**
 * 중복된 키로 입력하려 할 때 SQL 계층이 던지는 예외 (원인 예외는 담지 않는다).
 */
public class DuplicationException extends SystemException {

	private static final long serialVersionUID = 1L;

	public DuplicationException() {
		super();
	}
}
