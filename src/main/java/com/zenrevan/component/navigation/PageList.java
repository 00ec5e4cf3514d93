package com.zenrevan.component.navigation;

import java.util.ArrayList;
import java.util.List;

/**
 * 한 쪽(page)의 목록과 페이징 정보(전체 건수, 현재 쪽 번호, 쪽당 건수)를 함께 가지는 List.
 * 탭은 tabSize 개의 쪽 번호 묶음이다 (tab 10 에서 15쪽이면 11~20).
 */
public class PageList extends ArrayList {

	private static final long serialVersionUID = 1L;

	private int totalSize;
	private int pageNo;
	private int listSize;

	public PageList(List pageItems, int totalSize, int pageNo, int listSize) {
		super(pageItems == null ? new ArrayList() : pageItems);
		this.totalSize = totalSize;
		this.pageNo = pageNo < 1 ? 1 : pageNo;
		this.listSize = listSize;
	}

	public int getTotalSize() {
		return totalSize;
	}

	public int getPageNo() {
		return pageNo;
	}

	public int getListSize() {
		return listSize;
	}

	public int lastPage() {
		return (totalSize + listSize - 1) / listSize;
	}

	public int firstPageInTab(int tabSize) {
		return ((pageNo - 1) / tabSize) * tabSize + 1;
	}

	public int lastPageInTab(int tabSize) {
		return Math.min(firstPageInTab(tabSize) + tabSize - 1, lastPage());
	}

	public boolean hasPreviousTab(int tabSize) {
		return firstPageInTab(tabSize) > 1;
	}

	public boolean hasNextTab(int tabSize) {
		return lastPageInTab(tabSize) < lastPage();
	}
}
