/*
 * Mutable bean holding one search hit: the document's id, title, content, path and score. It is
 * filled through its setters and read through the ISearchResult getters.
 */
package com.zenrevan.component.search.internal;

import com.zenrevan.component.search.ISearchResult;

/**
 * 검색 결과 하나 (문서의 id, 표제, 내용, 경로, 점수).
 */
public class SearchResult implements ISearchResult {

	private String id;
	private String title;
	private String content;
	private String path;
	/**
	 * Defaults to 0.0 until setScore is called; the other fields stay null until set.
	 */
	private float score;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}
}
