package com.zenrevan.framework.core;

import com.zenrevan.framework.behind.IBehind;

/**
 * 비헤이드 컴포넌트의 프레임워크 구현 클래스.
 * 비헤이드 컴포넌트 작성시 이 클래스를 상속 받는다.
 */
public abstract class Behind extends Workspace implements IBehind {
    private IExceptionManagement em;

    public Behind() {
        super();

        em = (IExceptionManagement) getComponent(IExceptionManagement.class);
    }

    /**
     * @see com.zenrevan.framework.behind.IBehind#onLoad(com.zenrevan.framework.core.IRequest)
     */
    public IResponse onLoad(IRequest request) throws Exception {
        return null;
    }

    /**
     * @see com.zenrevan.framework.core.IExceptionManagement#handleException(IRequest, Throwable)
     */
    public IResponse handleException(IRequest request, Throwable exception) throws Throwable {
        return em.handleException(request, exception);
    }
}
