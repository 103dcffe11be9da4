// Stand-in for the GDT ad SDK's IGDTAdManager.
package com.qq.e.comm.managers;

public interface IGDTAdManager {
}
