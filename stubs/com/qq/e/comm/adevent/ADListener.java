// Stand-in for the GDT ad SDK's ADListener.
package com.qq.e.comm.adevent;

public interface ADListener {
}
