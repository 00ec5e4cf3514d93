package com.zenrevan.component.resource;

import com.zenrevan.component.user.IUser;

/**
 * Resource : Resource(Menu Action or URL), Resource의 Mode를 받아오고, Resource의 Mode에 해당하는 Role를 IUser를 통해서 비교하기 위한 Interface
 * @see IResourceManagement
 * 
 * @class IResource
 */
public interface IResource {
	/**
	 * Resource의 Property 이름을 인자로 넣어주면 값을 전달함.
	 * @param name String
	 * @return String
	 */
	public String getProperty(String name);
	
	/**
	 * Resource의  < method > ~ < /method > 를 검사함.<br/>
	 * IUser의 roleProperty를 통해서 해당 Mode가 있는지 비교해서 boolean으로 반환함.
	 * @param mode String[< method > ~ < /method >(Null이면 Role만 비교)]
	 * @param user IUser
	 * @return boolean
	 */
	public boolean canAccessThisResource(String mode, IUser user);
	
	/**
	 * Resource의  < button > ~ < /button > 를 검사함.<br/>
	 * IUser의 roleProperty를 통해서 해당 Mode가 있는지 비교해서 boolean으로 반환함.
	 * @param buttonId String[< button > ~ < /button >]
	 * @param user IUser
	 * @return boolean
	 */
	public boolean canAccessThisButton(String buttonId, IUser user);
	
	/**
	 * Resource의  < region > ~ < /region > 를 검사함.<br/>
	 * IUser의 roleProperty를 통해서 해당 Mode가 있는지 비교해서 boolean으로 반환함.
	 * @param region String[< region > ~ < /region >]
	 * @param user IUser
	 * @return boolean
	 */
	public boolean canAccessThisRegion(String region, IUser user);

}
