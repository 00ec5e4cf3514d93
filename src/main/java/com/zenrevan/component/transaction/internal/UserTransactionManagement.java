package com.zenrevan.component.transaction.internal;

import com.zenrevan.base.SystemException;
import com.zenrevan.component.naming.INamingManagement;
import com.zenrevan.component.transaction.ITransactionManagement;

import javax.transaction.UserTransaction;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Delegates begin, commit and rollback to the UserTransaction taken from the naming component;
 * setNamingManagement must run before begin.
 */
public class UserTransactionManagement implements ITransactionManagement {
	private UserTransaction ut;
	
	private Log log = LogFactory.getLog(UserTransactionManagement.class);
	
	public void setNamingManagement(INamingManagement nm) {
		// The transaction is fetched once here and reused for every later call.
		this.ut = nm.getUserTransaction();
	}
	
	public void begin() {
		try {
			ut.begin();
		} catch (Exception e) {
			throw new SystemException(e);
		}
	}
	
	/**
	 * A failed rollback is logged and swallowed, unlike begin and commit, which rethrow as
	 * SystemException.
	 */
	public void rollback() {
		try {
			ut.rollback();
		} catch (Exception e) {
			log.fatal("트랜잭션 rollback 에러", e);
		}
	}

	public void commit() {
		try {
			ut.commit();
		} catch (Exception e) {
			throw new SystemException(e);
		}
	}	
}
