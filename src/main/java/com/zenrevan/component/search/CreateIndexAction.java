package com.zenrevan.component.search;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.framework.core.Action;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

/**
 * 검색 인덱스를 새로 생성할 때 사용하는 Action 객체.
 * <p>
 * componentId 요청 파라미터를 이용하여 검색 관리 컴포넌트를 조회한다.
 * 그리고, 그 컴포넌트를 이용하여 검색 인덱스를 생성한다.
 * <p>
 * 
 * @uml.dependency   supplier="com.zenrevan.component.search.ISearchManagement"
 */
public class CreateIndexAction extends Action {
	/**
	 * 본 메소드는 검색 인덱스 생성 요청을 처리하는 메소드이다.
	 * @param req IRequest 객체
	 * @return IResponse 객체
	 */
    @SuppressWarnings("unchecked")
	public IResponse execute(IRequest req) {
    	String componentId = req.getStringParam("componentId");
    	ISearchManagement sm = (ISearchManagement)ComponentRegistry.lookup(ISearchManagement.class, componentId);
    	sm.buildIndex(req.getBooleanParam("isNew"));

        return skip();
    }
}
