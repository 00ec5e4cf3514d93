package com.zenrevan.component.search;

/**
 * 검색 결과 데이터 인터페이스.
 * <p>
 * 본 인터페이스는 검색 결과를 나타내는 데이터로서 아래의 정보를 보유한다:
 *   <ul>
 *       <li>id: 검색 대상 문서의 id 정보 </li>
 *     <li>title: 검색 대상 문서의 표제 </li>
 *     <li>content: 검색 대상 문서의 내용 </li>
 *     <li>path: 검색 대상 문서의 경로 </li>
 *     <li>score: 검색 결과 점수 </li>
 *   </ul>
 * <p>
 * 
 * @see "SearchResult.java"
 */
public interface ISearchResult {
	
	public String getId();
	
	public void setId(String id);
    /**
     * 검색 대상 문서의 경로를 반환한다.
     * 
     * @return URL 주소
     */
    public String getPath();

    public void setPath(String path);

    /**
     * 검색 대상 문서의 표제를 반환한다.
     * 
     * @return 검색 대상 문서의 표제
     */
    public String getTitle();

    public void setTitle(String title);
    
    /**
     * 검색 대상 문서의 내용을 반환한다.
     * 
     * @return 검색 대상 문서의 내용
     */
    public String getContent();

    public void setContent(String content);
    
    /**
     * 검색 결과 점수를 반환한다.
     * 
     * @return 검색 결과 점수
     */
    public float getScore();

    public void setScore(float score);
}
