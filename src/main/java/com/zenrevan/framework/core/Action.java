package com.zenrevan.framework.core;

import com.zenrevan.framework.action.IAction;

/**
 * 액션 컴포넌트의 프레임워크 구현 클래스.
 * 액션 컴포넌트 작성시 이 클래스를 상속 받는다.
 */
public abstract class Action extends Workspace implements IAction {
    /**
     * @see com.zenrevan.framework.core.IExceptionManagement#handleException(com.zenrevan.framework.core.IRequest, java.lang.Throwable)
     */
    public IResponse handleException(IRequest request, Throwable exception) throws Throwable {
        throw exception;
    }
}
