package com.zenrevan.framework.core;

/**
 * 프레임워크에서 제공하는 기본 컴포넌트 종류(ex: action, behind, view)들의
 * 공통적인 성질을 가진 컴포넌트.
 */
public interface IWorkspace {
}
