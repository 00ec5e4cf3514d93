package com.zenrevan.component.key;

/**
 * Application Component Key Factory
 * 
 */
public interface IKeyFactoryManagement {
	/**
	 * 지정된 컨텍스트를 이용하여 키 값을 얻는다.
	 * 
	 * @param type 키 타입
	 * @param context 컨텍스트
	 * @return 키 값
	 */
	public String getKey(String type, String context);
}
