package com.melredor.sdk;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

/**
 * Role and server fields plus free-form string params reported for a user event. dataType is
 * expected to be one of the TYPE_ constants.
 */
public class MLUserExtraData
{
	public static final int TYPE_CREATE_ROLE = 2;
	public static final int TYPE_ENTER_GAME = 3;
	public static final int TYPE_EXIT_GAME = 5;
	public static final int TYPE_LEVEL_UP = 4;
	public static final int TYPE_SELECT_SERVER = 1;
	private int dataType;
	private Map mParamMap;
	private int moneyNum;
	private String roleCTime;
	private String roleId;
	private String roleLevel;
	private String roleName;
	private String serverId;
	private String serverName;
	
	public MLUserExtraData()
	{
		// A TreeMap keeps params sorted by key, so toString and iteration order are stable. Null
		// keys are rejected by setParam before reaching it.
		this.mParamMap = new TreeMap();
	}
	
	public int getDataType()
	{
		return this.dataType;
	}
	
	public Map getMapUserExtraData()
	{
		// Only logs when empty; the possibly empty map is still returned.
		if ((this.mParamMap == null) || (this.mParamMap.size() <= 0)) {
			Log.e("UserExtraData", "addParam is null");
		}
		return this.mParamMap;
	}
	
	public int getMoneyNum()
	{
		return this.moneyNum;
	}
	
	public String getRoleCTime()
	{
		return this.roleCTime;
	}
	
	public String getRoleID()
	{
		return this.roleId;
	}
	
	public String getRoleLevel()
	{
		return this.roleLevel;
	}
	
	public String getRoleName()
	{
		return this.roleName;
	}
	
	public String getServerID()
	{
		return this.serverId;
	}
	
	public String getServerName()
	{
		return this.serverName;
	}
	
	public void setDataType(int paramInt)
	{
		this.dataType = paramInt;
	}
	
	public void setMoneyNum(int paramInt)
	{
		this.moneyNum = paramInt;
	}
	
	public void setParam(String paramString1, String paramString2)
	{
		if (paramString1 == null) {
			return;
		}
		this.mParamMap.put(paramString1, paramString2);
	}
	
	public void setRoleCTime(String paramString)
	{
		this.roleCTime = paramString;
	}
	
	public void setRoleID(String paramString)
	{
		this.roleId = paramString;
	}
	
	public void setRoleLevel(String paramString)
	{
		this.roleLevel = paramString;
	}
	
	public void setRoleName(String paramString)
	{
		this.roleName = paramString;
	}
	
	public void setServerID(String paramString)
	{
		this.serverId = paramString;
	}
	
	public void setServerName(String paramString)
	{
		this.serverName = paramString;
	}
	
	@Override
	public String toString()
	{
		// Only the param map is printed; the role and server fields are omitted.
		return "MLUserExtraData{mParamMap=" + this.mParamMap + "}";
	}
}
