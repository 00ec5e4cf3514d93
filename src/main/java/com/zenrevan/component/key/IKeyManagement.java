package com.zenrevan.component.key;

/**
 * 키 값 관리 컴포넌트
 *
 */
public interface IKeyManagement {
	/**
	 * 지정된 컨텍스트를 이용하여 키 값을 얻는다.
	 * 
	 * @param context 컨텍스트
	 * @return 키 값
	 */
	public String getKey(String context);
}
