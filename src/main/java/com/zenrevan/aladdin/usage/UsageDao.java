/*
 * Singleton data access object that writes login, logout and menu usage rows through named SQL
 * statements. Each write runs in its own transaction: it is committed on success, or rolled back
 * before a SystemException is rethrown. Three flags read from the parameter component turn each
 * kind of record on or off. The object registers as an observer, so a parameter change rereads the
 * flags. The first call to newInstance fixes the server port and local IP stored with each row.
 */
package com.zenrevan.aladdin.usage;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.base.SystemException;
import com.zenrevan.component.parameter.IParameterManagement;
import com.zenrevan.component.sql.ISqlManagement;
import com.zenrevan.component.transaction.ITransactionManagement;
import com.zenrevan.component.util.BaseUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UsageDao implements Observer {
	//end-user 로그인 성공/실패//
	public static final Integer LOGIN_SUCCESS = new Integer(0);	
	public static final Integer LOGIN_FAIL = new Integer(1);
	
	//end-user 로그아웃 정상/비정상//
	public static final Integer LOGOUT_BY_USER = new Integer(3);
	public static final Integer LOGOUT_BY_TIMEOUT = new Integer(4);	
	
	private static UsageDao instance;	
	private Log log = LogFactory.getLog(UsageDao.class);
	/**
	 * Stays null if the local host address cannot be resolved, and rows then carry a null server
	 * IP.
	 */
	protected String serverIp;	
	protected Integer port;
	protected ITransactionManagement tm;
	protected ISqlManagement sm;
	protected IParameterManagement pm;
	protected boolean isLogin;
	protected boolean isLogout;
	protected boolean isMenu;
	
	/**
	 * Only called from the synchronized newInstance, so it runs at most once per loaded class.
	 */
	private UsageDao(int port) {
		this.port = new Integer(port);
		try {
			this.serverIp = InetAddress.getLocalHost().getHostAddress();
		} catch (UnknownHostException e) {
			log.error(e.getMessage(), e);
		}
		tm = (ITransactionManagement) ComponentRegistry.lookup(ITransactionManagement.class);
		sm = BaseUtils.getDefaultSqlManagement();
		pm = (IParameterManagement) ComponentRegistry.lookup(IParameterManagement.class);
		// After registration, every parameter change notification calls update, which rereads the
		// same three keys as initParameter.
		pm.addObserver(this);
		initParameter();
	}
	
	private void initParameter() {
		// Each flag defaults to true when its parameter is absent.
		isLogin = pm.getBoolean("component.usage.login", true);
		isLogout = pm.getBoolean("component.usage.logout", true);
		isMenu = pm.getBoolean("component.usage.menu", true);		
	}
		
	public static UsageDao newInstance() {
		// Port 0 is stored only if no earlier call created the instance; otherwise the existing
		// port stands.
		return newInstance(0);
	}
	
	/**
	 * Synchronized so that concurrent first calls create a single instance; the port argument has
	 * no effect after the first call.
	 */
	public static synchronized UsageDao newInstance(int port) {
		if (instance == null) {
			instance = new UsageDao(port); 			
		}
		return instance;		
	}
	
	public void writeLoginUsage(String id, String userId, String clientIp, Integer status) {
		if (isLogin) { 
			try {
				tm.begin();
				Map param = new HashMap(); 
				param.put("id", id);				
				param.put("userId", userId);
				param.put("clientIp", clientIp);
				param.put("serverIp", serverIp);
				param.put("serverPort", port);
				param.put("status", status);
				sm.createObject("aladdin.usage.writeLoginUsage", param);
				tm.commit();
			} catch (Exception e) {
				// Rolls back the work done since tm.begin, then wraps the cause so callers see an
				// unchecked SystemException.
				tm.rollback();
				throw new SystemException(e);
			}			
		}
	}
	
	/** 세션파기시 해당 사용자의 사용현황을 수정 */
	public void writeLogoutUsage(String id, Integer status) {
		if (isLogout) {
			try {
				tm.begin();
				Map param = new HashMap();
				param.put("id", id);
				param.put("status", status);
				// Passes the same session id key that writeLoginUsage stored, together with the
				// new status.
				sm.updateObject("aladdin.usage.writeLogoutUsage", param);
				tm.commit();
			} catch (Exception e) {
				tm.rollback();
				throw new SystemException(e);
			}			
		}
	}
	
	/** 메뉴클릭시 메뉴 사용현황을 기록 */
	public void writeMenuUsage(String menuId, String userId) {
		if (isMenu) {
			try {
				tm.begin();
				Map param = new HashMap();
				param.put("menuId", menuId);
				param.put("userId", userId);				
				param.put("serverIp", serverIp);
				param.put("serverPort", port);					
				sm.createObject("aladdin.usage.writeMenuUsage", param);
				tm.commit();
			} catch (Exception e) {
				tm.rollback();
				throw new SystemException(e);
			}			
		}		
	}

	/** 사용현황감시 파라메터 변경시 다시 읽음 */
	public void update(Observable o, Object arg) {
		initParameter();
	}
}
