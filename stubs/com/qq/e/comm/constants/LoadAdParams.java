// Stand-in for the GDT ad SDK's LoadAdParams.
package com.qq.e.comm.constants;

public class LoadAdParams {
}
