/*
 * Creates, lists and deletes test keys through the framework's named statements. onLoad lists the
 * keys with transaction.getKeys, createTransaction inserts the key parameter, and
 * deleteTransaction deletes every p_key value and then throws when tx is true. handleException
 * turns that failure and duplicate-key errors into request messages and rethrows anything else.
 */
package com.zenrevan.aladdin.test;

import com.zenrevan.component.sql.DuplicationException;
import com.zenrevan.component.transaction.ITransactionManagement;
import com.zenrevan.framework.core.Behind;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

public class TransactionTestBehind extends Behind {
	ITransactionManagement tm;
	
    public TransactionTestBehind() {
    	// The transaction management component is fetched once for each instance, in the
    	// constructor.
    	tm = (ITransactionManagement) getComponent(ITransactionManagement.class);
    }

	public IResponse onLoad(IRequest request) throws Exception {
		request.addRequestObject("transactions", getList("transaction.getKeys"));
		return null;
	}
	
	public void createTransaction(IRequest request) {
		if (request.hasParameter("key"))
			createObject("transaction.createKey", request.getStringParam("key"));
	}
	
	public void deleteTransaction(IRequest request) throws Exception {
		String[] keys = request.getStringParams("p_key");
		// Without p_key no rows are deleted, yet tx can still force the failure below.
		for (int i = 0; keys != null && i < keys.length; i++) 
			deleteObject("transaction.deleteKey", keys[i]);

		if (request.getBooleanParam("tx")) 
			throw new IllegalStateException("트랜잭션 실패");
	}
	
	public IResponse handleException(IRequest request, Throwable cause) throws Throwable {
		if (cause instanceof IllegalStateException)
			request.addExceptionMessage("트랜잭션 실패");
		else if (cause instanceof DuplicationException)
			request.addExceptionMessage("이미 존재하는 데이터입니다.");
		else
			throw cause;
		return null;
	}
}
