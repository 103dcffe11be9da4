// Stand-in for the GDT ad SDK's ADEvent.
package com.qq.e.comm.adevent;

public class ADEvent {
}
