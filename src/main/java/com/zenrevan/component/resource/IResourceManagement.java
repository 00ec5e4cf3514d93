package com.zenrevan.component.resource;

import com.zenrevan.base.IRefreshable;
import com.zenrevan.component.user.IUser;

/**
 * Resource(URL : Resource property의 URL)를 인자로 넣어주면 해당 IResource를 찾아줌.
 * @see IResource
 * 
 * @class IResourceManagement
 */
public interface IResourceManagement extends IRefreshable {
	/**
	 * url에 해당하는 리소스(Resource)를 찾아줌
	 * @param url String[URL]
	 * @return IResource
	 */
	public IResource getResource(String url);

	/**
	 * Resource의  < method > ~ < /method > 를 검사함.<br/>
	 * IUser의 roleProperty를 통해서 해당 Mode가 있는지 비교해서 boolean으로 반환함.
	 * 1. url로 IResource를 찾음
	 * 2. IResource의 Mode Prop를 검사 -> IUser의 Property와 비교
	 * @param url String[URL]
	 * @param mode String[< method > ~ < /method >(Null이면 Role만 비교)]
	 * @param user IUser
	 * @return boolean
	 */
	public boolean canAccessThisResource(String url, String mode, IUser user);
	
	/**
	 * Resource의  < button > ~ < /button > 를 검사함.<br/>
	 * IUser의 roleProperty를 통해서 해당 Mode가 있는지 비교해서 boolean으로 반환함.
	 * 1. url로 IResource를 찾음
	 * 2. IResource의 Mode Prop를 검사 -> IUser의 Property와 비교
	 * @param url String[URL]
	 * @param buttonId String[< button > ~ < /button >]
	 * @param user IUser
	 * @return boolean
	 */
	public boolean canAccessThisButton(String url, String buttonId, IUser user);
	
	/**
	 * Resource의  < region > ~ < /region > 를 검사함.<br/>
	 * IUser의 roleProperty를 통해서 해당 Mode가 있는지 비교해서 boolean으로 반환함.
	 * 1. url로 IResource를 찾음
	 * 2. IResource의 Mode Prop를 검사 -> IUser의 Property와 비교
	 * @param url String[URL]
	 * @param region String[< region > ~ < /region >]
	 * @param user IUser
	 * @return boolean
	 */
	public boolean canAccessThisRegion(String url, String region, IUser user);
}
