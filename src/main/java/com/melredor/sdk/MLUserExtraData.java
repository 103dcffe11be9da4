/*
 * Holds the role and server details a game reports for one event, with dataType naming the event,
 * plus free-form string parameters. The setters fill it, and it is handed on as a whole, for
 * example to SolnoMexUser.submitExtraData.
 */
package com.melredor.sdk;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class MLUserExtraData
{
	/**
	 * dataType is a plain int, and nothing here checks that it is one of these codes.
	 */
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
		// A TreeMap keeps parameters sorted by key, so the map and toString list them in key
		// order. setParam drops null keys before they reach it, because a naturally ordered
		// TreeMap throws on a null key.
		this.mParamMap = new TreeMap();
	}
	
	public int getDataType()
	{
		return this.dataType;
	}
	
	public Map getMapUserExtraData()
	{
		// An empty map is only logged. The same map is returned, not a copy, so changes made by
		// the caller change this object.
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
	
	public void setDataType(int dataType)
	{
		this.dataType = dataType;
	}
	
	public void setMoneyNum(int moneyNum)
	{
		this.moneyNum = moneyNum;
	}
	
	public void setParam(String key, String value)
	{
		if (key == null) {
			return;
		}
		this.mParamMap.put(key, value);
	}
	
	public void setRoleCTime(String roleCTime)
	{
		this.roleCTime = roleCTime;
	}
	
	public void setRoleID(String roleId)
	{
		this.roleId = roleId;
	}
	
	public void setRoleLevel(String roleLevel)
	{
		this.roleLevel = roleLevel;
	}
	
	public void setRoleName(String roleName)
	{
		this.roleName = roleName;
	}
	
	public void setServerID(String serverId)
	{
		this.serverId = serverId;
	}
	
	public void setServerName(String serverName)
	{
		this.serverName = serverName;
	}
	
	@Override
	public String toString()
	{
		// Only the parameter map is shown, not the role, server or money fields.
		return "MLUserExtraData{mParamMap=" + this.mParamMap + "}";
	}
}
