package com.zenrevan.component.monitor;

/**
 * 처리 시간과 사건(event)을 모으는 컴포넌트.
 */
public interface IMonitorManagement {

	/**
	 * source 의 eventName 처리에 millis 밀리초가 걸렸음을 기록한다.
	 */
	public void monitor(Class source, String eventName, long millis);

	public void addEvent(String event);

	public void addExceptionEvent(String event, Exception e);
}
