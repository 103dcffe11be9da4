// Stand-in for the Five ad SDK's CreativeType.
package com.five_corp.ad;

/**
 * A plain class with no constants here, where the Five SDK's is an enum.
 */
public class CreativeType {
}
