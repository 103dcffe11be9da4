// Stand-in for the GDT ad SDK's ACTD.
package com.qq.e.comm.pi;

public interface ACTD {
}
