package com.zenrevan.component.search;

import java.util.List;

/**
 * 검색 관리 업무 인터페이스.
 * <p>
 * 검색 컴포넌트에서 관리 업무를 수행한다. 가능한 업무는 아래와 같다.
 * <ul>
 * <li>buildIndex : 검색 대상 데이터를 이용하여 검색 인덱스를 생성한다.</li>
 * <li>search : 사용자 입력값을 이용하여 검색 인덱스에서 검색 작업을 수행한다.</li>
 * </ul>
 * <p>
 * 
 * @see "ISearchResult.java"
 * @see "com.zenrevan.component.search.internal.SearchManagement"
 * 
 */
public interface ISearchManagement {

    /**
     * 검색 인덱스를 생성한다.
     * 
     * @param create
     *            true면 새로운 인덱스를 생성하고, false면 기존 인덱스에 새로 생성하거나 수정할
     *            내용을 추가한다.
     */
    public void buildIndex(boolean create);

    /**
     * 지정된 검색키워드를 이용하여 검색을 실시한다. <p>설정파일의 카테고리로 설정된 인덱스를 이용하여 검색을
     * 한다. 단일 카테고리를 검색하는 경우에 사용할 수 있다. </p>
     * 
     * @param key
     *            검색키워드
     * @return 검색결과
     */
    public List search(String key);

    /**
     * 지정된 검색키워드를 이용하여 특정 카테고리에 대해 검색을 실시한다. <p>멀티 카테고리를 검색하는
     * 경우에 사용할 수 있다.</p>
     * 
     * @param key
     *            검색키워드
     * @param category
     *            특정 카테고리
     * @return 검색결과
     */
    public List search(String key, String category);
}
