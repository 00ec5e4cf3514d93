/*
 * Writes and deletes the same key in two tables reached through two configured data sources. The
 * constructor reads the two data source names from system parameters and fails if either is
 * missing, and onLoad lists the keys of both tables. createTransaction and deleteTransaction apply
 * each change to both tables through MultiTransactionTestDao. When the boolean tx parameter is
 * true, they throw after the writes. handleException turns that failure and duplicate-key errors
 * into request messages.
 */
package com.zenrevan.aladdin.test;

import com.zenrevan.base.SystemException;
import com.zenrevan.component.sql.DuplicationException;
import com.zenrevan.component.util.BaseUtils;
import com.zenrevan.framework.core.Behind;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

public class MultiTransactionTestBehind extends Behind {
    private String datasource_01;
    private String datasource_02;

    public MultiTransactionTestBehind() {

		datasource_01 = BaseUtils.getParameter("test.transaction.dataSource1");
		datasource_02 = BaseUtils.getParameter("test.transaction.dataSource2");
		if(datasource_01==null || datasource_02==null)
		    throw new SystemException("test.transaction.dataSource1" + "과 " + "test.transaction.dataSource2" + "를 파라미터로 설정해야 합니다.");
	}

    /**
     * Field initializers run before the constructor body, so these table names are set even though
     * they are declared after it.
     */
    private String table_01 = "SK_TEST_TX_TBL";
    private String table_02 = "SK_TEST_TX1_TBL";
	   
	public IResponse onLoad(IRequest request) throws Exception {
	    MultiTransactionTestDao dao = new MultiTransactionTestDao();
		
		request.addRequestObject("ones", dao.getKey(datasource_01, table_01));
		request.addRequestObject("others", dao.getKey(datasource_02, table_02));
		return null;
	}
	
	public void createTransaction(IRequest request) throws Exception {
		if (request.hasParameter("key")) {
		    MultiTransactionTestDao dao = new MultiTransactionTestDao();

		    // Each DAO call opens its own connection, so the two inserts do not share a JDBC
		    // connection, and an error on the second insert comes after the first has already been
		    // issued.
		    dao.createKey(datasource_01, table_01, request.getStringParam("key"));
		    dao.createKey(datasource_02, table_02, request.getStringParam("key"));
		}
		
		// The throw comes only after both writes, so tx decides whether an otherwise successful
		// request ends in failure.
		if (request.getBooleanParam("tx")) 
			throw new IllegalStateException("트랜잭션 실패");
	}
	
	public void deleteTransaction(IRequest request) throws Exception {
		String[] keys = request.getStringParams("p_key");
		MultiTransactionTestDao dao = new MultiTransactionTestDao();
		// A missing p_key leaves keys null and the loop is skipped, but the tx check below still
		// runs.
		for (int i = 0; keys != null && i < keys.length; i++) {
        dao.deleteKey(datasource_01, table_01, keys[i]);
        dao.deleteKey(datasource_02, table_02, keys[i]);
	    }
	    
	    if (request.getBooleanParam("tx")) 
        throw new IllegalStateException("트랜잭션 실패");
	}

	/**
	 * Only the two expected failure kinds become request messages with a null response; any other
	 * Throwable is rethrown unchanged.
	 */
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
