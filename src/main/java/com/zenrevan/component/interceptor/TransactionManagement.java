/*
 * Implements the transaction contract only by printing one line to standard output each for begin,
 * rollback and commit.
 */
package com.zenrevan.component.interceptor;

import com.zenrevan.component.transaction.ITransactionManagement;

public class TransactionManagement implements ITransactionManagement {
	public void begin() {
		System.out.println("Begin Transaction");
	}

	public void rollback() {
		System.out.println("Rollback Transaction");
	}

	public void commit() {
		System.out.println("Commit Transaction");
	}
}
