package com.zenrevan.aladdin.user;

import com.zenrevan.component.sql.ISqlManagement;
import com.zenrevan.component.user.IUser;

public interface IUserLoader {

    /**
     * 사용자 정보를 가져와 IUser를 생성해 반환한다.
     * <p> 만일 사용자가 없는 경우에는 null을 반환한다.
     * @param id 사용자 ID
     * @param sm 조회에 사용할 ISqlManagement
     * @return IUser
     * @see com.zenrevan.component.user.IUser
     */    
    public IUser load(String id, ISqlManagement sm);
}
