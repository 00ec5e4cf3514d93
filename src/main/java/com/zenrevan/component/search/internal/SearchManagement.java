package com.zenrevan.component.search.internal;

import com.zenrevan.base.SystemException;
import com.zenrevan.component.search.ISearchManagement;
import com.zenrevan.component.search.ISearchResult;
import org.apache.lucene.analysis.cjk.CJKAnalyzer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.queryParser.ParseException;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;

/**
 * 검색 관리 컴포넌트 구현체.
 * <p>
 * 본 클래스는 검색 관리 컴포넌트로서 아래의 설정 정보를 가진다:
 *   <ul>
 *       <li>indexDirectory: 생성된 인덱스가 보관될 디렉토리 경로</li>
 *     <li>indexSource: 인덱스 대상 소스 데이터의 최상위 디렉토리 경로</li>
 *     <li>indexWebLocation: 검색 인덱스가 적용되는 최상위 디렉토리</li>
 *     <li>category: 검색 대상 컨텐츠의 구분을 위한 카테고리</li>
 *   </ul>
 * <p>
 * 
 * @see "ISearchManagement.java"
 * @see "ISearchResult.java"
 * @see "SearchResult.java"
 * 
 * @uml.dependency   supplier="com.zenrevan.component.search.ISearchManagement"
 */
public class SearchManagement implements ISearchManagement {

    /**
     * 색인을 생성하거나 검색할 때 사용할 인덱스 디렉토리 이름
     */
    private String indexDirectory;

    /**
     * 색인을 생성하거나 조회할 때 사용할 인덱스 소스 디렉토리 이름
     */
    private String indexSource;

    /** 검색 결과 경로에서 인덱스 소스 경로를 대체할 웹 위치 */
    private String indexWebLocation;
    
    /**
     * 카테고리를 지정하지 않은 검색에서 사용할 기본 카테고리명
     */
    private String category = "contents";
    
    private Analyzer analyzer;

    /**
     * @param indexDirectory
     */
    public void setIndexDirectory(String indexDirectory) {
        this.indexDirectory = indexDirectory;
    }

    /**
     * @param indexSource
     */
    public void setIndexSource(String indexSource) {
        this.indexSource = indexSource;
    }

	/**
	 * @param indexWebLocation the indexWebLocation to set
	 */
	public void setIndexWebLocation(String indexWebLocation) {
		this.indexWebLocation = indexWebLocation;
	}

    /**
     * @param category the categoryName to set
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * @return 해당 컨텐츠를 분석하기 위한 Analyzer 객체전달
     */
    public Analyzer getAnalyzer() {
        if (analyzer == null) {
            analyzer = new CJKAnalyzer();
        }
        return analyzer;
    }
    
    /**
     * 검색 인덱스를 생성한다.
     * 
     * @param create
     *            true면 새로운 인덱스를 생성하고, false면 기존 인덱스에 새로 생성하거나 수정할
     *            내용을 추가한다.
     */
    public void buildIndex(boolean create) {
        IndexBuilder builder = new IndexBuilder(indexDirectory, indexSource, create);
        builder.build(getAnalyzer());
    }
    
    /**
     * 지정된 검색키워드를 이용하여 검색을 실시한다.
     * 
     * @param key
     *            검색키워드
     * @return 검색결과
     */
    public List search(String key) {
    	return this.search(key, category);
    }

    /**
     * 지정된 검색키워드를 이용하여 특정 카테고리에 대해 검색을 실시한다.
     * 
     * @param key
     *            검색키워드
     * @param category
     *            특정 카테고리
     * @return 검색결과
     */
    public List search(String key, String category) {
    	IndexSearcher searcher = null;
        try {
		    QueryParser parser = new QueryParser(category, getAnalyzer());

		    searcher = new IndexSearcher(indexDirectory);
		    Query query = parser.parse(key);
		    Hits hits = searcher.search(query);
		    
		    List result = new ArrayList();
		    for (int i = 0; i < hits.length(); i++) {
		    	ISearchResult srOne = new SearchResult();
		    	srOne.setTitle(    hits.doc(i).get("title")    );
		    	srOne.setContent(  hits.doc(i).get("contents") );
		    	
		    	String path = hits.doc(i).get("path");
		    	if (path == null) {
		    		path = hits.doc(i).get("url");
		    	}
		    	if(indexWebLocation!=null){
			    	// 소스 경로를 웹 위치로 치환함
		    		path = new StringBuffer("/").append(StringUtils.replace(path, indexSource, indexWebLocation)).toString();
		    	}
		    	
		    	srOne.setPath(     path         );
		    	srOne.setScore(    hits.score(i) );
		    	
		    	result.add(srOne);
		      } // for
		      
		      return result;
        } catch (ParseException pe) {
            return Collections.EMPTY_LIST;
        } catch (Exception ex) {
        	throw new SystemException(ex);
        } finally {
            if(searcher != null){
                try { searcher.close(); } catch (IOException ignore) {}
            }
        }
        
    }

}
