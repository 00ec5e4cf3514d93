package com.zenrevan.component.transaction;

/**
 * 트랜잭션 서비스와 컴포먼트 설정<br>
 * <p>JDBC 방식과 UserTransaction 방식 등 트랜잭션을 사용중인 방식에 따라 컴포넌트 적용이 달라진다.</p>
 */
public interface ITransactionManagement {
	/**
	 * begin must run first. commit or rollback then ends that same unit of work.
	 */
	public void begin();
	public void rollback();
	public void commit();
}
