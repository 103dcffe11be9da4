/*
 * Mutable record for one order: its id, a count that starts at 0 and a flag that starts false.
 * setPayState and getPayState read and write the flag, and callers drive all changes.
 */
package com.melredor.sdk;

public class OrderFind {
	
	private String morderId;
	
	private int mcount;
	
	private boolean endFind;
	
	public OrderFind(String orderId) {
		this.morderId = orderId;
		this.mcount = 0;
		this.endFind = false;
	}
	
	public void setOrderId(String orderId) {
		this.morderId = orderId;
	}
	
	public String getOrderId() {
		return this.morderId;
	}
	
	public void setCount(int count) {
		this.mcount = count;
	}
	
	public int getCount() {
		return this.mcount;
	}
	
	public void setPayState(boolean payState) {
		this.endFind = payState;
	}
	
	public boolean getPayState() {
		return this.endFind;
	}
}
